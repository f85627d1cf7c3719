/*
 * Mutable holder for one video entry: a display label, a thumbnail image name, a video name and a
 * category, each a plain string set through the constructor or the setters.
 */
package example.smscollectionm.TulapahteNew.Model;

public class Model_Latest {
    /**
     * The fields are package-private, so classes in this package can read them directly as well as
     * through the getters.
     */
    String videolabel;
    String imagename;
    String videoname;
    String videocategory;

    /**
     * Stores the arguments unchecked, so null values are kept as they are.
     */
    public Model_Latest(String videolabel, String imagename, String videoname, String videocategory) {
        this.videolabel = videolabel;
        this.imagename = imagename;
        this.videoname = videoname;
        this.videocategory = videocategory;
    }

    public String getVideolabel() {
        return videolabel;
    }

    public void setVideolabel(String videolabel) {
        this.videolabel = videolabel;
    }

    public String getImagename() {
        return imagename;
    }

    public void setImagename(String imagename) {
        this.imagename = imagename;
    }

    public String getVideoname() {
        return videoname;
    }

    public void setVideoname(String videoname) {
        this.videoname = videoname;
    }

    public String getVideocategory() {
        return videocategory;
    }

    public void setVideocategory(String videocategory) {
        this.videocategory = videocategory;
    }
}
