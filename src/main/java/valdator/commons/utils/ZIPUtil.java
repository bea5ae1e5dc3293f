/*
 * Packs a directory tree into a zip file and unpacks one back, using the Ant zip classes with
 * CP850 entry-name encoding on both sides. zipStructure opens the output stream and hands the walk
 * to zipStructRec. zipStructRec names each file entry by its path relative to the start directory,
 * joined with "/". Only files become entries, so empty directories are not kept. unzipStructure
 * recreates each entry's directories, first checking through checkInsideDir that every target
 * resolves inside the destination, and copies the data in 1 KB blocks.
 */
package valdator.commons.utils;

import valdator.commons.file.WildcardFilterUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.Enumeration;

import org.apache.tools.zip.ZipEntry;
import org.apache.tools.zip.ZipFile;
import org.apache.tools.zip.ZipOutputStream;

public class ZIPUtil
{
	public void zipStructure( File startDir, File zipFile ) throws Exception
	{
		zipStructure( startDir, zipFile, null, null, true );
	}

	public void zipStructure
		( 
		File startDir, File zipFile, String includePattern, String excludePattern, boolean recursive 
		) 
	throws Exception
	{
	    FileOutputStream fos = new FileOutputStream( zipFile );
	    ZipOutputStream out = new ZipOutputStream( fos );
	    // Names with non-ASCII characters round-trip only because unzipStructure reads with the
	    // same encoding.
	    out.setEncoding("CP850");
	    try 
	    {
	    	// A null path marks the top level, so its files get entry names without a prefix.
	    	zipStructRec( startDir, out, null, includePattern, excludePattern, recursive );
	    }
	    finally
        {
	        out.close();
	    }
	}

	public void unzipStructure( File zipFile, File destDir ) throws Exception
	{
		destDir.mkdirs();
		ZipFile zipF = new ZipFile( zipFile, "CP850" );
		Enumeration enumer = zipF.getEntries();
		try
		{
			while( enumer.hasMoreElements() )
			{
				ZipEntry zipEntry = (ZipEntry)enumer.nextElement();
				byte[] buffer = new byte[1024];
				String name = zipEntry.getName();
				String dir = null;
				// Splits at the last slash: "a/b/c.txt" gives dir "a/b" and name "c.txt".
				if( name.indexOf("/")!=-1 )
				{
					dir = name.substring( 0, name.lastIndexOf("/") );
					name = name.substring( name.lastIndexOf("/")+1 );
				}
				File newDestDir = destDir;
				if( dir!=null )
				{
					newDestDir = new File( destDir, dir );
					// Checked before mkdirs, so no directory is created outside destDir.
					checkInsideDir( destDir, newDestDir );
					newDestDir.mkdirs();
				}
				// An entry ending in "/" has an empty name, so only its directories are created.
				if( name.length()==0 ) { continue; }
				File destFile = new File( newDestDir, name );
				checkInsideDir( destDir, destFile );
				InputStream is = zipF.getInputStream( zipEntry );
				try
				{
				FileOutputStream fos = new FileOutputStream( destFile );
				try
				{
				for( ;; ) 
				{
					int amount = 1024;
				    int read = is.read( buffer, 0, amount );
				    if( read<0 ) { break; }
				    fos.write( buffer, 0, read );
				 }
				}
				finally
				{
				fos.close();
				}
				}
				finally
				{
				is.close();
				}
			}
		}
		finally
		{
			zipF.close();
		}
	}

	private void checkInsideDir( File baseDir, File file ) throws Exception
	{
		String base = baseDir.getCanonicalPath();
		String target = file.getCanonicalPath();
		// Appending the separator stops a sibling such as /out2 from passing as inside /out;
		// canonical paths resolve ".." first.
		String prefix = base.endsWith( File.separator ) ? base : base + File.separator;
		if( !target.equals( base ) && !target.startsWith( prefix ) )
		{
			throw( new Exception( "Zip entry is outside of target directory: "+file.getPath() ) );
		}
	}

	private void zipStructRec
		(
		File dir, ZipOutputStream out, String path, String includePattern, String excludePattern, boolean recursive
	  ) 
	throws Exception
	{
		// listFiles returns null for a non-directory or an I/O error, and then nothing is added.
		File[] files = dir.listFiles();
		if( files!=null )
		{
			int len = files.length;
			for( int i=0; i<len; i++ )
			{
				if( files[i].isDirectory() )
				{
					if( recursive )
					{
						String p = ( path==null? "" : path+"/" ) + files[i].getName();
						zipStructRec( files[i], out, p, includePattern, excludePattern, recursive );
					}
				}
				else
				{
					boolean doZip = true;
					// An include pattern takes precedence: when set, the exclude pattern is
					// ignored. Patterns are tested on files only, never on directories.
					if( includePattern!=null )
					{
						doZip=false;
						WildcardFilterUtils wcu = new WildcardFilterUtils( includePattern );
						doZip = wcu.matches( files[i] );
					}
					else if( excludePattern!=null )
					{
						doZip=false;
						WildcardFilterUtils wcu = new WildcardFilterUtils( excludePattern );
						doZip= !(wcu.matches( files[i] ));
					}
						
						
					if( doZip )
					{
						byte[] buf = new byte[1024];
						InputStream in = new FileInputStream( files[i] );
						try
						{
						String p = ( path==null? "" : path+"/" ) + files[i].getName();
						out.putNextEntry( new ZipEntry( p ) );
						int len1;
						while( (len1 = in.read( buf )) > 0 )
						{
							out.write( buf, 0, len1 );
						}
						out.closeEntry();
						}
						finally
						{
						in.close();
						}
					}
				}
			}
		}
	}

	public static void main( String[] args )
	{
		try
		{
			File startDir = new File( "c:\\temp\\d3d" );
			File zipFile = new File( "c:\\test.zip" );
			ZIPUtil zipUtil = new ZIPUtil();
			zipUtil.zipStructure( startDir, zipFile );
			File destDir = new File( "c:\\temp\\d3d_copy" );
			zipUtil.unzipStructure( zipFile, destDir );
		}
		catch( Exception e ) { e.printStackTrace( System.err ); }
		System.err.println( "Finished" );
	}
}
