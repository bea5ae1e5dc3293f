/*
 * Copies the non-null elements of inArray that are instances of the named class, in order, into a
 * new array of that component type, so the result can be cast, e.g. to String[]. A null input
 * gives an empty array.
 */
package valdator.commons.utils;

import java.lang.reflect.Array;
import java.util.Vector;

public class JavaUtil
{
	public Object[] convertArray( Object[] inArray, String className ) throws Exception
	{
		Object[] destArray = null;
		Class c = Class.forName( className );
		Vector v = new Vector();

		if( inArray!=null )
		{
			int len = inArray.length;
			for( int i=0; i<len; i++ )
			{
				if( inArray[i]!=null && c.isInstance( inArray[i] ) )
				{
					v.addElement( inArray[i] );
				}
			}

			len = v.size();
			destArray = (Object[])Array.newInstance( c, len );
			for( int i=0; i<len; i++ )
			{
				destArray[i] = v.elementAt(i);
			}
		}
		else
		{
			destArray = (Object[])Array.newInstance( c, 0 );
		}
		return destArray;
	}
}
