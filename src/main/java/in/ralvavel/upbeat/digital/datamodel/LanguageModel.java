/*
 * Holds the language answer: a header plus Data, which groups the screen texts into eight sections
 * and also lists the offered languages. Each section is a class of private string fields, with one
 * getter per field and no setters, so its texts are only ever read once built. Field names carry a
 * section prefix, such as lg7_ for the common texts and lg3_ for navigation, and are used exactly
 * as they stand.
 */
package in.ralvavel.upbeat.digital.datamodel;

import java.util.List;

// Language texts: one object per section, each stored under its CommonLangModel key. Section
// classes are inner (non-static) classes, built as new LanguageModel().new Navigation().
public class LanguageModel {
    private ResponseHeader response;
    private Data data;

    /**
     * Answer classes differ on this getter's name: LogoutData and POSTQuestionsCommentsList call
     * it getResponse.
     */
    public ResponseHeader getResponseHeader() { return response; }
    public Data getData() { return data; }

    /**
     * Non-static, so each Data is tied to a LanguageModel instance; every getter returns null
     * while its field is unset, and nothing in this class sets one, so a reader needs a fallback
     * text.
     */
    public class Data {
        private Common_used_texts common_used_texts;
        private Navigation navigation;
        private Dashboard dashboard;
        private Logout logout;
        private Sign_up sign_up;
        private Profile profile;
        private Request_and_provider_list request_and_provider_list;
        private Subscription subscription;
        /**
         * This is the one member with no CommonLangModel key; the eight sections each have one.
         */
        private List<Language> language_list;

        public Common_used_texts getCommon_used_texts() { return common_used_texts; }
        public Navigation getNavigation() { return navigation; }
        public Dashboard getDashboard() { return dashboard; }
        public Logout getLogout() { return logout; }
        public Sign_up getSign_up() { return sign_up; }
        public Profile getProfile() { return profile; }
        public Request_and_provider_list getRequest_and_provider_list() { return request_and_provider_list; }
        public Subscription getSubscription() { return subscription; }
        /**
         * Returns the field itself rather than a copy, so changes a caller makes to the list show
         * in this object.
         */
        public List<Language> getLanguage_list() { return language_list; }
    }

    // The languages the server offers.
    public class Language {
        /**
         * A code and a display name per language, both kept as given; nothing here checks or
         * formats them.
         */
        private String language_code, language_name;

        public String getLanguage_code() { return language_code; }
        public String getLanguage_name() { return language_name; }
    }

    /**
     * All twenty-eight texts carry the lg7_ prefix; lg7_to and lg7_no_data_were_fo have namesakes
     * lg6_to and lg8_no_data_were_fo in other sections, and each is its own field.
     */
    public class Common_used_texts {
        private String lg7_advanced_search, lg7_appointment_dat, lg7_category, lg7_comments, lg7_complete,
                lg7_enable_permissi, lg7_let_us_know_whe, lg7_location, lg7_location_access, lg7_no,
                lg7_no_data_were_fo, lg7_no_details_were, lg7_please_enable_i, lg7_please_install_,
                lg7_price, lg7_rate_now, lg7_reply, lg7_reviews, lg7_search, lg7_show_directions,
                lg7_show_more_repli, lg7_sub_category, lg7_time, lg7_to, lg7_turn_on_locatio,
                lg7_type_something, lg7_write_a_comment, lg7_yes;

        public String getLg7_advanced_search() { return lg7_advanced_search; }
        public String getLg7_appointment_dat() { return lg7_appointment_dat; }
        public String getLg7_category() { return lg7_category; }
        public String getLg7_comments() { return lg7_comments; }
        public String getLg7_complete() { return lg7_complete; }
        public String getLg7_enable_permissi() { return lg7_enable_permissi; }
        public String getLg7_let_us_know_whe() { return lg7_let_us_know_whe; }
        public String getLg7_location() { return lg7_location; }
        public String getLg7_location_access() { return lg7_location_access; }
        public String getLg7_no() { return lg7_no; }
        public String getLg7_no_data_were_fo() { return lg7_no_data_were_fo; }
        public String getLg7_no_details_were() { return lg7_no_details_were; }
        public String getLg7_please_enable_i() { return lg7_please_enable_i; }
        public String getLg7_please_install_() { return lg7_please_install_; }
        public String getLg7_price() { return lg7_price; }
        public String getLg7_rate_now() { return lg7_rate_now; }
        public String getLg7_reply() { return lg7_reply; }
        public String getLg7_reviews() { return lg7_reviews; }
        public String getLg7_search() { return lg7_search; }
        public String getLg7_show_directions() { return lg7_show_directions; }
        public String getLg7_show_more_repli() { return lg7_show_more_repli; }
        public String getLg7_sub_category() { return lg7_sub_category; }
        public String getLg7_time() { return lg7_time; }
        public String getLg7_to() { return lg7_to; }
        public String getLg7_turn_on_locatio() { return lg7_turn_on_locatio; }
        public String getLg7_type_something() { return lg7_type_something; }
        public String getLg7_write_a_comment() { return lg7_write_a_comment; }
        public String getLg7_yes() { return lg7_yes; }
    }

    /**
     * Ten lg3_ texts; pairs such as lg3_history and lg3_provider_histor, or lg3_chat_history and
     * lg3_provider_chat_h, are separate fields.
     */
    public class Navigation {
        private String lg3_chat_history, lg3_dashboard, lg3_history, lg3_logout, lg3_my_profile,
                lg3_my_requests, lg3_my_services, lg3_provider_chat_h, lg3_provider_histor, lg3_settings;

        public String getLg3_chat_history() { return lg3_chat_history; }
        public String getLg3_dashboard() { return lg3_dashboard; }
        public String getLg3_history() { return lg3_history; }
        public String getLg3_logout() { return lg3_logout; }
        public String getLg3_my_profile() { return lg3_my_profile; }
        public String getLg3_my_requests() { return lg3_my_requests; }
        public String getLg3_my_services() { return lg3_my_services; }
        public String getLg3_provider_chat_h() { return lg3_provider_chat_h; }
        public String getLg3_provider_histor() { return lg3_provider_histor; }
        public String getLg3_settings() { return lg3_settings; }
    }

    /**
     * A single lg8_ text, separate from the common section's lg7_no_data_were_fo.
     */
    public class Dashboard {
        private String lg8_no_data_were_fo;

        public String getLg8_no_data_were_fo() { return lg8_no_data_were_fo; }
    }

    /**
     * A single lg10_ text, read through its one getter.
     */
    public class Logout {
        private String lg10_are_you_sure_yo;

        public String getLg10_are_you_sure_yo() { return lg10_are_you_sure_yo; }
    }

    /**
     * Declares no fields, so an instance carries no texts; getSign_up gives only an empty object
     * or null.
     */
    public class Sign_up {
    }

    /**
     * Five lg4_ texts, read-only like the other sections.
     */
    public class Profile {
        private String lg4_email, lg4_name, lg4_phone, lg4_please_enter_yo, lg4_save;

        public String getLg4_email() { return lg4_email; }
        public String getLg4_name() { return lg4_name; }
        public String getLg4_phone() { return lg4_phone; }
        public String getLg4_please_enter_yo() { return lg4_please_enter_yo; }
        public String getLg4_save() { return lg4_save; }
    }

    /**
     * Forty lg6_ texts, the largest section, including the seven weekday names and lg6_all_days.
     */
    public class Request_and_provider_list {
        private String lg6_accept_request, lg6_accepted, lg6_acceptor, lg6_all_days, lg6_appointment,
                lg6_availability, lg6_chat, lg6_complete_reques, lg6_completed, lg6_contact_number,
                lg6_contact_number_, lg6_date, lg6_date_cannot_be_, lg6_delete, lg6_desc, lg6_edit,
                lg6_error_in_locati, lg6_expecting_fee, lg6_friday, lg6_from, lg6_location,
                lg6_location_addres, lg6_monday, lg6_next, lg6_pending, lg6_please_choose_c,
                lg6_please_choose_s, lg6_please_enter_at, lg6_please_enter_de, lg6_please_select_a,
                lg6_requester, lg6_saturday, lg6_submit, lg6_sunday, lg6_thursday, lg6_title,
                lg6_title_cannot_be, lg6_to, lg6_tuesday, lg6_wednesday;

        public String getLg6_accept_request() { return lg6_accept_request; }
        public String getLg6_accepted() { return lg6_accepted; }
        public String getLg6_acceptor() { return lg6_acceptor; }
        public String getLg6_all_days() { return lg6_all_days; }
        public String getLg6_appointment() { return lg6_appointment; }
        public String getLg6_availability() { return lg6_availability; }
        public String getLg6_chat() { return lg6_chat; }
        public String getLg6_complete_reques() { return lg6_complete_reques; }
        public String getLg6_completed() { return lg6_completed; }
        public String getLg6_contact_number() { return lg6_contact_number; }
        /**
         * Reads lg6_contact_number_, not lg6_contact_number; the two names differ only by the
         * trailing underscore and hold separate texts.
         */
        public String getLg6_contact_number_() { return lg6_contact_number_; }
        public String getLg6_date() { return lg6_date; }
        public String getLg6_date_cannot_be_() { return lg6_date_cannot_be_; }
        public String getLg6_delete() { return lg6_delete; }
        public String getLg6_desc() { return lg6_desc; }
        public String getLg6_edit() { return lg6_edit; }
        public String getLg6_error_in_locati() { return lg6_error_in_locati; }
        public String getLg6_expecting_fee() { return lg6_expecting_fee; }
        public String getLg6_friday() { return lg6_friday; }
        public String getLg6_from() { return lg6_from; }
        public String getLg6_location() { return lg6_location; }
        public String getLg6_location_addres() { return lg6_location_addres; }
        public String getLg6_monday() { return lg6_monday; }
        public String getLg6_next() { return lg6_next; }
        public String getLg6_pending() { return lg6_pending; }
        public String getLg6_please_choose_c() { return lg6_please_choose_c; }
        public String getLg6_please_choose_s() { return lg6_please_choose_s; }
        public String getLg6_please_enter_at() { return lg6_please_enter_at; }
        public String getLg6_please_enter_de() { return lg6_please_enter_de; }
        public String getLg6_please_select_a() { return lg6_please_select_a; }
        public String getLg6_requester() { return lg6_requester; }
        public String getLg6_saturday() { return lg6_saturday; }
        public String getLg6_submit() { return lg6_submit; }
        public String getLg6_sunday() { return lg6_sunday; }
        public String getLg6_thursday() { return lg6_thursday; }
        public String getLg6_title() { return lg6_title; }
        public String getLg6_title_cannot_be() { return lg6_title_cannot_be; }
        public String getLg6_to() { return lg6_to; }
        public String getLg6_tuesday() { return lg6_tuesday; }
        public String getLg6_wednesday() { return lg6_wednesday; }
    }

    /**
     * Declares no fields, like Sign_up, so getSubscription yields at most an object with no texts.
     */
    public class Subscription {
    }
}
