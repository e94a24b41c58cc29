/*
 * Lists this app's stored rich push messages and opens the detail screen for one. Messages for the
 * app id are read from MsgStore into a list shared with MessageAdapter. The list is read only when
 * external storage is mounted with at least 1 MB free; otherwise, or when there are no messages,
 * an empty view is shown instead. ItemClickListener opens a tapped row. An intent carrying MsgId
 * opens its detail screen straight away.
 */
package com.cmcc.aoe.richpush.messagebox;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.os.StatFs;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.cmcc.aoe.richpush.RichPushData;
import com.cmcc.aoe.service.AoeUtils;
import com.cmcc.aoe.storage.db.msg.MsgStore;
import com.cmcc.aoe.util.ResourceUtil;

import java.util.ArrayList;

public class AOEMessageBoxActivity
    extends Activity
{

    /**
     * Shared by onCreate and ItemClickListener. A null bundle starts the activity with no extras.
     */
    protected final void launchActivity(Class<? extends Activity> cls, Bundle bundle)
    {
        Intent intent = new Intent(this, cls);
        
        if (bundle != null)
        {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }
    
    private Button              closeButton;

    private ListView listView;
    private RelativeLayout      emptyView;

    // 数据库接口
    private MsgStore            messageStore;

    // 消息数据
    ArrayList        messages;
    /**
     * The adapter holds the same messages list object. Adding to that list and calling
     * notifyDataSetChanged is what refreshes the rows; assigning a new list would leave the
     * adapter on the old one.
     */
    private MessageAdapter      adapter;

    /**
     * Reads messages by row id, so it depends on that list keeping the adapter's order.
     */
    private AdapterView.OnItemClickListener itemClickListener = new ItemClickListener(this);

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(ResourceUtil.getLayoutId(this, "aoemessagebox"));

        String appId = AoeUtils.getAppId(this);

        messageStore = new MsgStore(this);
        listView = (ListView) this.findViewById(ResourceUtil.getViewId(this, "lstAOEMsgBox"));
        emptyView = (RelativeLayout) this.findViewById(ResourceUtil.getViewId(this, "rlAOEMsgboxEmpty"));

        messages = new ArrayList();

        adapter = new MessageAdapter(AOEMessageBoxActivity.this, messages);
        listView.setAdapter(adapter);

        // load messages
        boolean hasWrite = false;
        // Messages are loaded only when external storage is mounted.
        boolean sdCardExist = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);// 判断sd卡是否存在
        if (sdCardExist)
        {
            hasWrite = true;
            String path = Environment.getExternalStorageDirectory().getPath();
            StatFs statFs = new StatFs(path);

            long blockSize = statFs.getBlockSize();
            long blocks = statFs.getAvailableBlocks();
            // Free space in whole megabytes, truncated. For example, 200 free blocks of 4096 bytes
            // is 819200 bytes, which gives 0, so nothing is loaded and the empty view shows.
            long availableSpare = (blocks * blockSize) / (1024 * 1024);
            if (availableSpare < 1)
            {
                hasWrite = false;
            }
        }

        if (hasWrite)
        {
            ArrayList list = messageStore.queryMessages(appId);

            // A null or empty result is treated like missing storage: the empty view replaces the
            // list.
            if (list != null && list.size() > 0)
            {
                messages.addAll(list);
                emptyView.setVisibility(View.GONE);
                listView.setVisibility(View.VISIBLE);
            }
            else
            {
                emptyView.setVisibility(View.VISIBLE);
                listView.setVisibility(View.GONE);
            }
        }
        else
        {
            emptyView.setVisibility(View.VISIBLE);
            listView.setVisibility(View.GONE);
        }
        // Needed after addAll, because the adapter reads the list only when asked to redraw.
        adapter.notifyDataSetChanged();

        listView.setOnItemClickListener(itemClickListener);

        closeButton = (Button) this.findViewById(ResourceUtil.getViewId(this, "btnAOEMsgBoxLeft"));
        closeButton.setOnClickListener(new CloseClickListener(this));

        // 处理推送来的消息
        Intent intent = getIntent();
        if (intent != null)
        {
            // MsgId and PushPropertyData come from the intent that started this screen.
            String msgId = intent.getStringExtra("MsgId");
            String pushPropertyData = intent.getStringExtra("PushPropertyData");
            if (msgId != null && msgId.length() > 0)
            {
                // Built only from the intent, so title stays empty and type stays 0.
                final RichPushData pushData = new RichPushData();
                pushData.messageId = msgId;
                // A null PushPropertyData leaves the detail screen only the local HTML file to try
                // before it finishes.
                pushData.url = pushPropertyData;

                // 消息体
                Bundle bundle = new Bundle();
                bundle.putSerializable("RichPushData", pushData);

                // 打开详细页
                launchActivity(AOEMessagDetailActivity.class, bundle);
            }
        }
    }
    
    @Override
    protected void onResume()
    {
        super.onResume();
    }
}
