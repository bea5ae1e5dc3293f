package valdator.webcomponents.tree.common;

import valdator.webcomponents.tree.treenode.TreeNode;

import java.util.Comparator;

/**
 * Comparator class that sorts objects of class TreeNode by getting the result
 * of TreeNode.getSortLabel() and comparing these strings case insensitive.
 * Returns 0 if the comparison fails (e.g. null label or object not of class TreeNode).
 */

public class TreeSortComparator implements Comparator
{
  private String sortAttribute = null;

  public int compare(Object o1, Object o2)
  {
    int iRet = 0;

    try {
      TreeNode tn1 = (TreeNode)o1;
      TreeNode tn2 = (TreeNode)o2;

      // Both labels are uppercased before comparing. Labels that differ only in case compare as 0,
      // so they count as equal.
      iRet = tn1.getSortLabel().toUpperCase().compareTo(tn2.getSortLabel().toUpperCase());

    }
    catch (Exception e) {
      e.printStackTrace(System.err);
    }

    return iRet;
  }

}
