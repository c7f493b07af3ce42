package app.core;

import kam.android.ids.R;
import android.os.Bundle;
import android.text.format.DateUtils;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The stored text messages, one row each with its time and text. Opened from the dashboard's
 * new-messages item and from the new-message notification (MainNavigator.messages).
 */
public class MessagesActivity extends BaseActivity2<MessagesPresenter> {

    private static final String[] ROW_KEYS = {"time", "text"};
    private static final int[] ROW_VIEWS = {android.R.id.text1, android.R.id.text2};

    private ListView messageList;

    public MessagesActivity() {
        super(MessagesActivity.class.getName());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.messages_layout;
    }

    @Override
    protected MessagesPresenter createPresenter(Bundle savedInstanceState) {
        return new MessagesPresenter(this, new ItemStoreImpl(), new GlobalTaskProvider(), new DefaultTaskProvider());
    }

    @Override
    protected void initViews() {
        messageList = (ListView) findViewById(R.id.messages_lstMessages);
    }

    @Override
    protected boolean isDrawerDisabled() {
        return true;
    }

    /**
     * Replaces the rows with the given messages, in the order given.
     */
    public void showMessages(List<CommandRequest> messages) {
        List<Map<String, String>> rows = new ArrayList<>();
        for (CommandRequest message : messages) {
            Map<String, String> row = new HashMap<>();
            row.put("time", message.getPayload() == null ? "" : DateUtils.formatDateTime(this, message.getPayload().getMillis(),
                    DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_TIME));
            row.put("text", message.getMessage());
            rows.add(row);
        }
        messageList.setAdapter(new SimpleAdapter(this, rows, android.R.layout.simple_list_item_2, ROW_KEYS, ROW_VIEWS));
    }
}
