/*
 * Data for one video list entry: ID, title, image URL and rank, plus a MyVideo flag that is false
 * until set. AdsManager passes it unchanged to the adapter's moveActivity.
 */
package com.x.tachibana;

public class Item2 {

    String ID;
    String Title;
    String URLIMAGE;
    int rank;

    public int getrank() {
        return rank;
    }

    public void setrank(int rank) {
        this.rank = rank;
    }
    boolean MyVideo =false;

    public boolean getMyVideo() {
        return MyVideo;
    }

    public void setMyVideo(boolean myVideo) {
        MyVideo = myVideo;
    }
    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }



    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public String getURLIMAGE() {
        return URLIMAGE;
    }

    public void setURLIMAGE(String URLIMAGE) {
        this.URLIMAGE = URLIMAGE;
    }


}
