package common;

/**
 * One app of a more-apps list: its name, store link, icon and banner image addresses.
 */
public class AppItem {

    public String name;
    public String link;
    public String iconUrl;
    public String bannerUrl;

    /**
     * bannerUrl stays null with this constructor.
     */
    public AppItem(String name, String link, String iconUrl) {
        this.name = name;
        this.link = link;
        this.iconUrl = iconUrl;
    }

    /**
     * Delegates so the three shared fields are set in one place.
     */
    public AppItem(String name, String link, String iconUrl, String bannerUrl) {
        this(name, link, iconUrl);
        this.bannerUrl = bannerUrl;
    }
}
