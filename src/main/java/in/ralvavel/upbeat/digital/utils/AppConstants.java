/*
 * String constants used as intent extra and preference key names, plus one page size.
 */
package in.ralvavel.upbeat.digital.utils;

/** Intent extra and preference key names. */
public class AppConstants {
    public static final String chatFrom = "chat_from";
    public static final String chatUsername = "chat_username";
    public static final String chatImg = "chat_img";
    public static final String currentActivity = "current_activity";
    public static final String isReplied = "is_replied";
    public static final String isShowMore = "is_show_more";
    /**
     * Held as a String because comment_list's limit field is a String; "10" asks for ten items per
     * page.
     */
    public static final String pageLimit = "10";
    public static final String refreshedToken = "refreshed_token";
}
