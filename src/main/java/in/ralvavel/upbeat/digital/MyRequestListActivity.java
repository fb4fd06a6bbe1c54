package in.ralvavel.upbeat.digital;

import in.ralvavel.upbeat.digital.datamodel.LanguageModel;

/** Shell (drawer screen): the user's own requests (RequestAdapter ViewType 1); comes with the requests issue. */
public class MyRequestListActivity extends BaseNavigationActivity {
    public LanguageModel.Request_and_provider_list langReqProvData = new LanguageModel().new Request_and_provider_list();

    public void deleteRequest(String rId) {
    }
}
