package in.ralvavel.upbeat.digital;

import in.ralvavel.upbeat.digital.datamodel.LanguageModel;

/** Shell (drawer screen): request history, tabs pending/completed (HistoryData); comes with the history issue. */
public class HistoryActivity extends BaseNavigationActivity {
    public LanguageModel.Request_and_provider_list requestAndProviderList = new LanguageModel().new Request_and_provider_list();
    public int hPendingNextPage = 1, hCompletedNextPage = 1;

    public void getHistoryData(boolean isLoadMore) {
    }
}
