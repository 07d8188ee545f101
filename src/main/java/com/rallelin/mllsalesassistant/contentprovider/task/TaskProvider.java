/*
 * Sends task requests through TaskApi, pairing each public method with a handler from this package
 * that turns the reply into models for the caller's callback. Three parsers convert server field
 * descriptions into TaskNodeInfoModle trees on a TaskInfoModle, one list per section (contact
 * info, make state, gift), where each node carries a display text, a field id and a value.
 * saveTaskInfo walks those same lists the other way, sending the value of each checked node keyed
 * by its field id. The parsers have package access, parseContactInfo through applyContactInfo.
 */
package com.rallelin.mllsalesassistant.contentprovider.task;

import android.content.Context;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.rallelin.mllsalesassistant.apis.TaskApi;
import com.rallelin.mllsalesassistant.contentprovider.ProviderStub;
import com.rallelin.mllsalesassistant.contentprovider.customer.listener.CustomerSurveyListener;
import com.rallelin.mllsalesassistant.contentprovider.task.callback.ComprehensiveTaskCallback;
import com.rallelin.mllsalesassistant.contentprovider.task.callback.CustomerOrderCallback;
import com.rallelin.mllsalesassistant.contentprovider.task.callback.TaskInfoCallback;
import com.rallelin.mllsalesassistant.contentprovider.task.callback.TaskInfoDetailCallback;
import com.rallelin.mllsalesassistant.contentprovider.task.callback.TaskListCallback;
import com.rallelin.mllsalesassistant.contentprovider.task.callback.TaskNoOrderCallback;
import com.rallelin.mllsalesassistant.contentprovider.task.callback.TaskNodeCallback;
import com.rallelin.mllsalesassistant.contentprovider.task.modle.TaskComprehensiveModle;
import com.rallelin.mllsalesassistant.contentprovider.task.modle.TaskInfoModle;
import com.rallelin.mllsalesassistant.contentprovider.task.modle.TaskListModle;
import com.rallelin.mllsalesassistant.contentprovider.task.modle.TaskNodeInfoModle;
import com.rallelin.mllsalesassistant.contentprovider.user.modle.UserModle;

import java.util.HashMap;
import java.util.Map;

public class TaskProvider extends ProviderStub {
    private TaskApi api;

    // Gives the handlers in this package access to the private contact info parser.
    static void applyContactInfo(TaskProvider provider, JSONObject contactInfo, TaskInfoModle taskInfo) {
        provider.parseContactInfo(contactInfo, taskInfo);
    }

    public TaskProvider(Context mContext) {
        api = new TaskApi(mContext);
    }

    /**
     * Only sends the request when the user and its job type are non-null. Otherwise it returns
     * without calling the callback at all, so a caller waiting on it gets no answer.
     */
    public void loadTaskList(UserModle user, ComprehensiveTaskCallback callback) {
        TaskTypeHandler handler = new TaskTypeHandler(this, callback);
        if (user != null && user.getJobType() != null) {
            api.fetchTaskNum(user.getToken(), handler);
        }
    }

    /**
     * loadTaskDetail, loadTaskFlow and loadTaskRecords issue the same fetchTaskList request with
     * the same arguments and differ only in the handler that reads the reply.
     */
    public void loadTaskDetail(UserModle user, TaskComprehensiveModle listDetail, TaskListCallback callback) {
        TaskListHandler handler = new TaskListHandler(this, callback);
        api.fetchTaskList(user.getToken(), user.getUsername(), listDetail.getId(), handler);
    }

    public void loadTaskNodes(UserModle user, TaskListModle taskMenu, TaskInfoCallback callback) {
        TaskInfoHandler handler = new TaskInfoHandler(this, callback);
        api.fetchTaskById(user.getToken(), taskMenu.getTaskId(), handler);
    }

    /**
     * Each entry of "status" becomes one contact node under the section's single taskFieldId. Its
     * value defaults to 0, and its nullable flag is true when the section's "nullable" is "1". For
     * status [{text:"A",value:1},{text:"B"}] this adds A with "1" and B with "0", both with the
     * same field id.
     */
    private void parseContactInfo(JSONObject contactInfo, TaskInfoModle taskInfo) {
        // One try covers the whole loop, so an exception stops at that entry but keeps the nodes
        // already added.
        try {
            String fieldId = contactInfo.getString("taskFieldId");
            JSONArray children = contactInfo.getJSONArray("status");
            int count = children.size();
            for (int i = 0; i < count; i++) {
                JSONObject child = children.getJSONObject(i);
                Integer value = child.getInteger("value");
                if (value == null) {
                    value = Integer.valueOf(0);
                }
                TaskNodeInfoModle node = new TaskNodeInfoModle(child.getString("text"), fieldId);
                node.setValue(value.toString());
                node.setNullable("1".equals(contactInfo.getString("nullable")));
                taskInfo.getContactInfo().add(node);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Adds one make-state node per "status" entry. For every entry of "changes" whose "value"
     * equals that node's value, it adds each of that change's "displayFields" as a sub node, and
     * each element of a field's "data_source" array as an option under that field. With status
     * values 1 and 2 and changes for value 2 only, node 2 gets the display fields and node 1 gets
     * none. "status" must be present, since its size is read outside any try.
     */
    final void parseMakeState(JSONObject makeInfo, TaskInfoModle taskInfo) {
        JSONArray children = makeInfo.getJSONArray("status");
        JSONArray changes = makeInfo.getJSONArray("changes");
        String fieldId = makeInfo.getString("taskFieldId");
        int count = children.size();
        for (int i = 0; i < count; i++) {
            // Each status entry has its own try, so a bad entry is cut short at the failure point
            // while the loop continues with the next.
            try {
                JSONObject makeState = children.getJSONObject(i);
                // A missing value becomes 0, so it then matches changes whose value is 0.
                Integer value = makeState.getInteger("value");
                if (value == null) {
                    value = Integer.valueOf(0);
                }
                TaskNodeInfoModle makeNode = new TaskNodeInfoModle(makeState.getString("text"), fieldId);
                makeNode.setValue(value.toString());
                taskInfo.getMakeState().add(makeNode);
                // Absent or empty changes leave only the bare status nodes.
                if (!(changes == null || changes.isEmpty())) {
                    int changesCount = changes.size();
                    for (int j = 0; j < changesCount; j++) {
                        JSONObject itemChanges = changes.getJSONObject(j);
                        // Integer.equals is false against null, so a change with no value matches
                        // no status entry.
                        if (value.equals(itemChanges.getInteger("value"))) {
                            JSONArray itemFields = itemChanges.getJSONArray("displayFields");
                            int itemFieldsCount = itemFields.size();
                            for (int k = 0; k < itemFieldsCount; k++) {
                                JSONObject field = itemFields.getJSONObject(k);
                                String fieldName = field.getString("task_field_name");
                                String fieldKey = field.getString("task_field_id");
                                String fieldValue = field.getString("value");
                                TaskNodeInfoModle fieldNode = new TaskNodeInfoModle(fieldName, fieldKey);
                                fieldNode.setValue(fieldValue);
                                // The nullable flag here and on the options below comes from the
                                // display field, with "1" meaning true.
                                fieldNode.setNullable("1".equals(field.getString("nullable")));
                                makeNode.getSubNode().add(fieldNode);
                                // The field node is added before its options are read, so a
                                // failure in this inner try keeps the field without the remaining
                                // options.
                                try {
                                    // The instanceof test means a data_source of any other form,
                                    // or none at all, leaves the field without options instead of
                                    // failing.
                                    if (field.get("data_source") instanceof JSONArray) {
                                        JSONArray sources = field.getJSONArray("data_source");
                                        if (sources != null) {
                                            int sourcesCount = sources.size();
                                            for (int l = 0; l < sourcesCount; l++) {
                                                JSONObject source = sources.getJSONObject(l);
                                                TaskNodeInfoModle sourceNode = new TaskNodeInfoModle(source.getString("text"), fieldKey);
                                                sourceNode.setValue(source.getString("value"));
                                                sourceNode.setNullable("1".equals(field.getString("nullable")));
                                                fieldNode.getDataSource().add(sourceNode);
                                            }
                                        }
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }
                }
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        }
    }

    /**
     * Same walk as parseMakeState for the gift section, with one parseGiftItem call per status
     * entry, filling taskInfo's gift list.
     */
    final void parseGiftState(JSONObject giftInfo, TaskInfoModle taskInfo) {
        JSONArray children = giftInfo.getJSONArray("status");
        String fieldId = giftInfo.getString("taskFieldId");
        JSONArray changes = giftInfo.getJSONArray("changes");
        int count = children.size();
        for (int i = 0; i < count; i++) {
            parseGiftItem(children, i, fieldId, taskInfo, changes);
        }
    }

    /**
     * Differs from the make-state walk in two ways. changes is only checked for null, which gives
     * the same result for an empty array. data_source is read with getJSONArray without a type
     * test, so any exception there is left to the inner catch.
     */
    private void parseGiftItem(JSONArray children, int i, String fieldId, TaskInfoModle taskInfo, JSONArray changes) {
        try {
            JSONObject giftItem = children.getJSONObject(i);
            Integer value = giftItem.getInteger("value");
            String fieldValue = giftItem.getString("text");
            if (value == null) {
                value = Integer.valueOf(0);
            }
            TaskNodeInfoModle itemNode = new TaskNodeInfoModle(fieldValue, fieldId);
            itemNode.setValue(value.toString());
            // The item node joins the gift list before its changes are read, so a failure below
            // leaves it in place with the sub nodes added so far.
            taskInfo.getGift().add(itemNode);
            if (changes != null) {
                int changesCount = changes.size();
                for (int j = 0; j < changesCount; j++) {
                    JSONObject itemChanges = changes.getJSONObject(j);
                    if (value.equals(itemChanges.getInteger("value"))) {
                        JSONArray fields = itemChanges.getJSONArray("displayFields");
                        int fieldsCount = fields.size();
                        for (int k = 0; k < fieldsCount; k++) {
                            JSONObject field = fields.getJSONObject(k);
                            String fieldName = field.getString("task_field_name");
                            String fieldKey = field.getString("task_field_id");
                            String valueStr = field.getString("value");
                            TaskNodeInfoModle fieldNode = new TaskNodeInfoModle(fieldName, fieldKey);
                            fieldNode.setValue(valueStr);
                            fieldNode.setNullable("1".equals(field.getString("nullable")));
                            itemNode.getSubNode().add(fieldNode);
                            try {
                                JSONArray sources = field.getJSONArray("data_source");
                                if (sources != null) {
                                    int sourcesCount = sources.size();
                                    for (int l = 0; l < sourcesCount; l++) {
                                        JSONObject source = sources.getJSONObject(l);
                                        TaskNodeInfoModle sourceNode = new TaskNodeInfoModle(source.getString("text"), fieldKey);
                                        sourceNode.setValue(source.getString("value"));
                                        sourceNode.setNullable("1".equals(field.getString("nullable")));
                                        fieldNode.getDataSource().add(sourceNode);
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
            }
        } catch (Exception e2) {
            e2.printStackTrace();
        }
    }

    public void loadTaskFlow(UserModle user, TaskComprehensiveModle listDetail, TaskNoOrderCallback callback) {
        TaskNoOrderHandler handler = new TaskNoOrderHandler(this, callback);
        api.fetchTaskList(user.getToken(), user.getUsername(), listDetail.getId(), handler);
    }

    public void loadCustomerTasks(UserModle user, String taskId, String exprId, CustomerSurveyListener callback) {
        CustomerSurveyHandler handler = new CustomerSurveyHandler(this, callback);
        api.fetchTaskDetail(user.getToken(), user.getUsername(), taskId, exprId, handler);
    }

    public void loadTaskRecords(UserModle user, TaskComprehensiveModle listDetail, CustomerOrderCallback callback) {
        CustomerOrderHandler handler = new CustomerOrderHandler(this, callback);
        api.fetchTaskList(user.getToken(), user.getUsername(), listDetail.getId(), handler);
    }

    /**
     * flag is handed to registerOrder unchanged; this method makes no checks of its own.
     */
    public void submitTask(String token, String userId, String taskId, String exprId, String flag, TaskNodeCallback callback) {
        TaskCheckHandler handler = new TaskCheckHandler(this, callback);
        api.registerOrder(token, userId, taskId, exprId, flag, handler);
    }

    /**
     * Flattens the task into one map of request parameters: fixed keys first, then the value of
     * every checked contact, make-state and gift node keyed by its field id, and the remark last.
     */
    public void saveTaskInfo(String exprId, TaskInfoModle taskInfo, TaskInfoDetailCallback callback) {
        Map<String, String> params = new HashMap<>();
        // The exprId argument is sent as ECSCP_ID and is also used by saveTask, while the "exprId"
        // key below takes the value held on taskInfo, so the two can differ.
        params.put("ECSCP_ID", exprId);
        params.put("receiverName", taskInfo.getReceiveOrderUser());
        params.put("mobile", taskInfo.getMobile());
        params.put("taskTypeId", taskInfo.getTaskTypeId());
        params.put("taskId", taskInfo.getTaskId().getValue());
        params.put("exprId", taskInfo.getExprId().getValue());
        // All contact nodes share one field id from parseContactInfo, so when more than one is
        // checked only the last one's value stays in the map.
        for (TaskNodeInfoModle contact : taskInfo.getContactInfo()) {
            if (contact.isCheck()) {
                params.put(contact.getFieldId(), contact.getValue());
            }
        }
        for (TaskNodeInfoModle makeState : taskInfo.getMakeState()) {
            if (makeState.isCheck()) {
                params.put(makeState.getFieldId(), makeState.getValue());
                // Sub nodes are sent whenever their parent is checked, whatever their own check
                // state. Data source options are never sent, only the value already on the sub
                // node.
                for (TaskNodeInfoModle child : makeState.getSubNode()) {
                    params.put(child.getFieldId(), child.getValue());
                }
            }
        }
        // Later puts overwrite earlier ones, so when a gift field id equals a make-state one, the
        // gift value is sent.
        for (TaskNodeInfoModle gift : taskInfo.getGift()) {
            if (gift.isCheck()) {
                params.put(gift.getFieldId(), gift.getValue());
                for (TaskNodeInfoModle child : gift.getSubNode()) {
                    params.put(child.getFieldId(), child.getValue());
                }
            }
        }
        // Put last, so the remark wins over any node with the same field id.
        params.put(taskInfo.getRemark().getFieldId(), taskInfo.getRemark().getValue());
        TaskInfoFallbackHandler handler = new TaskInfoFallbackHandler(this, callback, taskInfo);
        api.saveTask(exprId, params, handler);
    }
}
