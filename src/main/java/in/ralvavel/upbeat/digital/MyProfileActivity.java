package in.ralvavel.upbeat.digital;

/** Shell (drawer screen): the user's profile (ProfileData, ProfileUpdateData, ChangePasswordListData); comes with a later issue. */
public class MyProfileActivity extends BaseNavigationActivity {
}
