package in.ralvavel.upbeat.digital;

/** Shell (drawer screen): language (LanguageData) and theme colour (ColorSettingData); comes with the settings issue. */
public class SettingsActivity extends BaseNavigationActivity {
}
