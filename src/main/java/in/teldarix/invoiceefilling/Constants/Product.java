package in.teldarix.invoiceefilling.Constants;

/**
 * Holds one product or menu row from the server, every value a String stored as given. The
 * landing page is the screen class name the menu adapters open, returned by getClassName.
 */
public class Product {

    private String id;
    private String name;
    private String action;
    private String parentId;
    private String roleId;
    private String seqNo;
    private String levelId;
    private String orgTypeId;
    private String orgType;
    private String image;
    private String defaultImage;
    private String description;
    private String landingPage;

    public Product(String id, String name, String action, String parentId, String roleId, String seqNo,
                   String levelId, String orgTypeId, String orgType, String image, String defaultImage,
                   String description, String landingPage) {
        this.id = id;
        this.name = name;
        this.action = action;
        this.parentId = parentId;
        this.roleId = roleId;
        this.seqNo = seqNo;
        this.levelId = levelId;
        this.orgTypeId = orgTypeId;
        this.orgType = orgType;
        this.image = image;
        this.defaultImage = defaultImage;
        this.description = description;
        this.landingPage = landingPage;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    /**
     * The landing page as given. The menu adapters treat an empty value as a web-only product.
     */
    public String getClassName() {
        return landingPage;
    }
}
