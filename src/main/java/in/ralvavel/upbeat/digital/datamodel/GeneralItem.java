/*
 * Wraps one ChatDetailListData.ChatList and answers TYPE_GENERAL, so a chat list can mix message
 * rows with DateItem headers.
 */
package in.ralvavel.upbeat.digital.datamodel;

// Message row of a chat list.
public class GeneralItem extends ListItem {
    private ChatDetailListData.ChatList chatList;

    public ChatDetailListData.ChatList getChatList() { return chatList; }
    public void setChatList(ChatDetailListData.ChatList chatList) { this.chatList = chatList; }

    @Override
    public int getType() { return TYPE_GENERAL; }
}
