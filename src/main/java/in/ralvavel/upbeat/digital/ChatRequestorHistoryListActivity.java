package in.ralvavel.upbeat.digital;

/** Shell (drawer screen): the request-channel chat list; comes with the chat issue. */
public class ChatRequestorHistoryListActivity extends BaseNavigationActivity {
}
