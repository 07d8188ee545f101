package com.rallelin.mllsalesassistant;

import com.rallelin.core.ChatManager;
import com.rallelin.core.connection.ConnectionManager;
import com.rallelin.stub.backend.BackendServer;

import org.junit.rules.ExternalResource;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Collection;
import java.util.Map;
import java.util.concurrent.ThreadPoolExecutor;

/**
 * Runs the backend stand-in on 127.0.0.1:80 for a test, from its seed data and with empty chat profiles, and
 * gives each test a new app process: Robolectric keeps the app's static singletons between tests, so the chat
 * connection is closed and the singletons and caches are emptied afterwards.
 */
public class AppRule extends ExternalResource {

    /**
     * Every static field of these classes is emptied after each test. The one-letter names are the
     * classes' own.
     */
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
            "com.rallelin.mllsalesassistant.utils.FrescoUtils",
            "org.sqldroid.SQLDroidConnection",
    };

    @Override
    protected void before() throws Throwable {
        // Started before reset, so the seed and profile resets act on the running server.
        BackendServer.start(80);
        BackendServer.reset();
        BackendServer.resetChatProfiles();
        // The chat core opens its database by the literal path /data/data/<package>/databases/<user>chat.db,
        // outside the per-test app directory, so a new app process must not find the last test's one there.
        // The folder is made as a device has it (the app's data folder, with the databases folder that the
        // app's own database opened just before the chat's makes), so a first test on a new machine finds it.
        File databases = new File("/data/data/com.rallelin.mllsalesassistant/databases");
        databases.mkdirs();
        File[] chatDbs = databases.listFiles();
        // listFiles returns null when the folder cannot be listed.
        for (File db : chatDbs == null ? new File[0] : chatDbs) {
            if (db.getName().contains("chat.db")) {
                db.delete();
            }
        }
    }

    @Override
    protected void after() {
        // Runs first, so late callbacks still find the singletons that are nulled below.
        finishHttpWork();
        try {
            // Throws when no user is logged in, which many tests leave that way.
            ChatManager.getInstance().logout();
        } catch (RuntimeException ignored) {
            // not logged in
        }
        try {
            // Only this manager's instance fields are emptied. The instance itself stays, since it
            // lives as long as the process.
            clear(ConnectionManager.getInstance());
            for (String name : SINGLETONS) {
                for (Field field : Class.forName(name).getDeclaredFields()) {
                    if (Modifier.isStatic(field.getModifiers())) {
                        field.setAccessible(true);
                        // The owner is null because these are static fields.
                        reset(null, field);
                    }
                }
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        // Stopped last, so requests still pending could reach it during finishHttpWork.
        BackendServer.stop();
    }

    /**
     * Lets the app's HTTP requests still running finish and their callbacks run while this test's screens are alive;
     * otherwise they land on the next test's main looper.
     */
    private static void finishHttpWork() {
        try {
            Field field = Class.forName("org.kymjs.kjframe.f").getDeclaredField("EXECUTOR");
            field.setAccessible(true);
            ThreadPoolExecutor http = (ThreadPoolExecutor) field.get(null);
            // Waits at most 15 s for the pool to drain, then runs the looper 200 ms more so the
            // posted callbacks run.
            long giveUp = System.currentTimeMillis() + 15000;
            while ((http.getActiveCount() > 0 || !http.getQueue().isEmpty()) && System.currentTimeMillis() < giveUp) {
                Screens.idle(50);
            }
            Screens.idle(200);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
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

    /**
     * Collections and maps are emptied in place, which also works for final fields. Final fields,
     * primitives, Strings, Booleans and enums are left as they are. Any other reference is set to
     * null.
     */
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
