package in.teldarix.invoiceefilling.Constants;

/**
 * One row of the downloads browser: a folder (type "D") or a file (type "F") with its icon.
 * colored marks the row as selected in multi-select.
 */
public class DownloadsFolder {
    private String id;
    private String name;
    private int image;
    private String type;
    private boolean colored;

    public DownloadsFolder(String id, String name, int image, String type) {
        this.id = id;
        this.name = name;
        this.image = image;
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public int getImage() {
        return image;
    }

    public String getType() {
        return type;
    }

    public boolean isColored() {
        return colored;
    }

    public void setColored(boolean colored) {
        this.colored = colored;
    }
}
