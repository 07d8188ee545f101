package com.rallelin.mllsalesassistant;

import com.rallelin.core.ChatManager;
import com.rallelin.core.connection.ConnectionManager;
import com.rallelin.stub.backend.BackendServer;

import org.junit.rules.ExternalResource;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Collection;
import java.util.Map;

/**
 * Runs the backend stand-in on 127.0.0.1:80 for a test, from its seed data and with empty chat profiles, and
 * gives each test a new app process: Robolectric keeps the app's static singletons between tests, so the chat
 * connection is closed and the singletons and caches are emptied afterwards.
 */
public class AppRule extends ExternalResource {

    private static final String[] SINGLETONS = {
            "com.rallelin.core.ChatManager",
            "com.rallelin.mllsalesassistant.apis.util.DbManager",
            "org.kymjs.kjframe.e",
            "org.kymjs.kjframe.ui.KJActivityStack",
            "com.rallelin.mllsalesassistant.contentprovider.mycollect.LocalDataStore",
            "com.rallelin.mllsalesassistant.ui.MainActivity",
            "com.rallelin.mllsalesassistant.ui.home.fragment.HomeFragment",
            "com.rallelin.mllsalesassistant.ui.customer.list.CustomerListFragment",
            "com.rallelin.mllsalesassistant.ui.order.OrderFragment",
            "com.rallelin.mllsalesassistant.ui.message.chat.MessageListFragment",
            "com.rallelin.mllsalesassistant.ui.me.seek.SeekMatchFragment",
            "com.rallelin.mllsalesassistant.ui.me.seek.SimilarityFragment",
            "com.rallelin.mllsalesassistant.views.LoadingDialog",
            "com.rallelin.mllsalesassistant.utils.ToastUtils",
            "com.rallelin.mllsalesassistant.picture.SelectedImages",
            "com.rallelin.mllsalesassistant.adapter.user.CollectionAdapter",
            "com.rallelin.mllsalesassistant.utils.PopupHelper",
    };

    @Override
    protected void before() throws Throwable {
        BackendServer.start(80);
        BackendServer.reset();
        BackendServer.resetChatProfiles();
    }

    @Override
    protected void after() {
        try {
            ChatManager.getInstance().logout();
        } catch (RuntimeException ignored) {
            // not logged in
        }
        try {
            clear(ConnectionManager.getInstance());
            for (String name : SINGLETONS) {
                for (Field field : Class.forName(name).getDeclaredFields()) {
                    if (Modifier.isStatic(field.getModifiers())) {
                        field.setAccessible(true);
                        reset(null, field);
                    }
                }
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        BackendServer.stop();
    }

    /** Empties the listener queues and caches of the chat connection manager, which lives as long as the process. */
    private static void clear(Object manager) throws IllegalAccessException {
        for (Field field : manager.getClass().getDeclaredFields()) {
            if (!Modifier.isStatic(field.getModifiers())) {
                field.setAccessible(true);
                Object value = field.get(manager);
                if (value instanceof Collection || value instanceof Map) {
                    reset(manager, field);
                }
            }
        }
    }

    private static void reset(Object owner, Field field) throws IllegalAccessException {
        Object value = field.get(owner);
        if (value instanceof Collection) {
            ((Collection<?>) value).clear();
        } else if (value instanceof Map) {
            ((Map<?, ?>) value).clear();
        } else if (!Modifier.isFinal(field.getModifiers()) && !field.getType().isPrimitive()
                && !(value instanceof String) && !(value instanceof Boolean) && !(value instanceof Enum)) {
            field.set(owner, null);
        }
    }
}
