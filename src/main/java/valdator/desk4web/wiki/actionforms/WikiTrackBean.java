/*
 * Keeps a history of WikiTrackInfo entries in trackListInt with a current index, trackPosition.
 * addTrack cuts off entries ahead of the position and appends, getPrevTrack and getNextTrack move
 * the position, while the Info and Has methods only look. Each add or move rebuilds trackList, a
 * short deduplicated view of recent entries ending at the current position.
 */
package valdator.desk4web.wiki.actionforms;

import java.util.ArrayList;
import java.util.Hashtable;

public class WikiTrackBean {

  private ArrayList trackListInt = new ArrayList();
  private int trackPosition = 0;
  private ArrayList trackList = new ArrayList();


  public WikiTrackInfo getLast() {
    if (trackListInt.size() > 0) {
      return (WikiTrackInfo) trackListInt.get(trackListInt.size() - 1);
    }
    return null;
  }


  public void removeLast() {
    if (trackListInt.size() > 0) {
      trackListInt.remove(trackListInt.size() - 1);
    }
  }

  public void setTrackPosition(int pos) {
    trackPosition = pos;
  }


  /**
   * Example: with five entries and position 2, the loop runs for i = 3 and 4, each time removing
   * index 3, leaving three entries; the append makes four and the position becomes 3. getTrackList
   * is called only to refresh the trackList field.
   */
  public void addTrack(WikiTrackInfo info) {
    // drop all entries after the current position before appending
    int len = trackListInt.size();
    for (int i = trackPosition + 1; i < len; i++) {
      trackListInt.remove(trackPosition + 1);
    }
    trackListInt.add(info);
    trackPosition = trackListInt.size() - 1;
    getTrackList();
  }


  public WikiTrackInfo getPrevTrack() {
    if (trackPosition - 1 >= 0) {
      trackPosition--;
      getTrackList();
      return (WikiTrackInfo) trackListInt.get(trackPosition);
    } else {
      return null;
    }
  }

  public WikiTrackInfo getNextTrack() {
    if (trackPosition + 1 <= trackListInt.size() - 1) {
      trackPosition++;
      getTrackList();
      return (WikiTrackInfo) trackListInt.get(trackPosition);
    } else {
      return null;
    }
  }



  public WikiTrackInfo getPrevTrackInfo() {
    if (trackPosition - 1 >= 0) {
      return (WikiTrackInfo) trackListInt.get(trackPosition - 1);
    } else {
      return null;
    }
  }

  public WikiTrackInfo getNextTrackInfo() {
    if (trackPosition + 1 <= trackListInt.size() - 1) {
      return (WikiTrackInfo) trackListInt.get(trackPosition + 1);
    } else {
      return null;
    }
  }



  public boolean getHasNextTrack() {
    return (trackPosition + 1 <= trackListInt.size() - 1);
  }

  public boolean getHasPreviousTrack() {
    return (trackPosition - 1 >= 0);
  }



  /**
   * Requires trackPosition to index an existing entry. Example: position 8 visits indexes 8 down
   * to 3; null ids and ids already seen nearer the position are skipped, and kept entries get
   * their index as counter and end up oldest first.
   */
  public ArrayList getTrackList() {
    
    trackList = new ArrayList();
    Hashtable hash = new Hashtable();

    // walk back from the current position over at most six entries, keeping each object id once
    int counter = 0;
    for (int i = trackPosition; i >= 0; i--) {
      WikiTrackInfo wti = (WikiTrackInfo) trackListInt.get(i);
      
      String id = wti.getObjectId();
      
      System.err.println("i: " + i + ", id: " + id);
      
      if (id != null && !hash.containsKey(id)) {
        hash.put(id,"");
        wti.setCounter(i + "");
        trackList.add(0, wti);
      }

      counter++;
      if (counter > 5) {
        break;
      }
    }
    System.err.println("");

    return trackList;
  }

}
