/*
 * Each value is the same word as its constant's name and as the matching LanguageModel.Data field,
 * so a section stored under one key is found under that same word.
 */
package in.ralvavel.upbeat.digital.datamodel;

// Preference keys under which each language section (LanguageModel.Data) is stored as JSON.
public class CommonLangModel {
    public static final String common_used_texts = "common_used_texts";
    public static final String navigation = "navigation";
    public static final String dashboard = "dashboard";
    public static final String logout = "logout";
    public static final String sign_up = "sign_up";
    public static final String profile = "profile";
    public static final String request_and_provider_list = "request_and_provider_list";
    public static final String subscription = "subscription";
}
