// Part of the backend stand-in: reads the chat users' profiles (vCards) from the real XMPP server
// (prosody, host app.shop.example on 127.0.0.1:5222) through one Smack connection logged in as the
// backend's service account, and lists the accounts prosody holds. This is how the chat host's
// searchUser finds a phone number that the app bound by publishing a vCard TEL.
package com.rallelin.stub.backend;

import com.alibaba.fastjson.JSONObject;

import java.io.File;
import java.net.URLDecoder;
import java.util.LinkedHashSet;
import java.util.Set;

import org.jivesoftware.smack.ConnectionConfiguration;
import org.jivesoftware.smack.tcp.XMPPTCPConnection;
import org.jivesoftware.smackx.vcardtemp.packet.VCard;

final class ChatDirectory {

    static final String HOST = "app.shop.example";

    private static XMPPTCPConnection connection;

    private ChatDirectory() {
    }

    /** The prosody state dir (stubs/prosody.sh: $MLL_PROSODY_DIR, default /tmp/prosody-mll). */
    static File prosodyDir() {
        String dir = System.getProperty("mll.prosody.dir", System.getenv("MLL_PROSODY_DIR"));
        return new File(dir == null || dir.isEmpty() ? "/tmp/prosody-mll" : dir);
    }

    /** Accounts registered on prosody for the chat host (empty when its data dir is not readable). */
    static Set<String> registeredAccounts() {
        Set<String> names = new LinkedHashSet<String>();
        File[] files = new File(prosodyDir(), "data/" + HOST.replace(".", "%2e") + "/accounts").listFiles();
        if (files != null) {
            for (File f : files) {
                if (f.getName().endsWith(".dat")) {
                    try {
                        names.add(URLDecoder.decode(f.getName().substring(0, f.getName().length() - 4)
                                .replace("+", "%2b"), "UTF-8"));
                    } catch (Exception e) {
                        names.add(f.getName());
                    }
                }
            }
        }
        return names;
    }

    /**
     * The vCard fields of user@app.shop.example as the app writes them (VCardPublisher), or null
     * when the XMPP server can't be reached. An account without a vCard gives an empty object.
     */
    static synchronized JSONObject loadVCard(String username, String serviceUser, String servicePassword) {
        for (int attempt = 0; attempt < 2; attempt++) {
            try {
                XMPPTCPConnection c = connect(serviceUser, servicePassword);
                VCard card = new VCard();
                card.load(c, username + "@" + HOST);
                JSONObject v = new JSONObject();
                put(v, "nickname", card.getNickName());
                String tel = card.getPhoneHome("NUMBER");
                if (isEmpty(tel)) {
                    tel = card.getPhoneHome("VOICE");
                }
                if (isEmpty(tel)) {
                    tel = card.getPhoneWork("VOICE");
                }
                put(v, "tel", tel);
                put(v, "email", card.getEmailHome());
                put(v, "region", card.getAddressFieldHome("REGION"));
                put(v, "locality", card.getAddressFieldHome("LOCALITY"));
                put(v, "street", card.getAddressFieldHome("STREET"));
                put(v, "sex", card.getField("SEX"));
                put(v, "indiysignature", card.getField("INDIYSIGNATURE"));
                put(v, "experhanll", card.getField("EXPERIENCEHall"));
                put(v, "age", card.getField("AGE"));
                put(v, "userAvatar", card.getField("AVATAR"));
                return v;
            } catch (org.jivesoftware.smack.XMPPException.XMPPErrorException e) {
                // item-not-found and the like: the account has no vCard
                return new JSONObject();
            } catch (Exception e) {
                close();
                if (attempt == 1) {
                    System.err.println("backend stand-in: vCard of " + username + " not readable: " + e);
                }
            }
        }
        return null;
    }

    private static XMPPTCPConnection connect(String user, String password) throws Exception {
        if (connection != null && connection.isConnected() && connection.isAuthenticated()) {
            return connection;
        }
        close();
        connection = open(user, password, "backend");
        return connection;
    }

    /** Empties the vCard of an account (logs in as it with a resource of its own). */
    static void clearVCard(String user, String password) throws Exception {
        XMPPTCPConnection c = open(user, password, "reset");
        try {
            new VCard().save(c);
        } finally {
            c.disconnect();
        }
    }

    private static XMPPTCPConnection open(String user, String password, String resource) throws Exception {
        int port = Integer.getInteger("mll.xmpp.port", 5222);
        ConnectionConfiguration config = new ConnectionConfiguration("127.0.0.1", port, HOST);
        config.setSecurityMode(ConnectionConfiguration.SecurityMode.disabled);
        config.setSendPresence(false);
        config.setRosterLoadedAtLogin(false);
        config.setReconnectionAllowed(false);
        XMPPTCPConnection c = new XMPPTCPConnection(config);
        c.connect();
        c.login(user, password, resource);
        return c;
    }

    static synchronized void close() {
        if (connection != null) {
            try {
                connection.disconnect();
            } catch (Exception ignored) {
            }
            connection = null;
        }
    }

    private static void put(JSONObject o, String key, String value) {
        if (!isEmpty(value)) {
            o.put(key, value);
        }
    }

    static boolean isEmpty(String s) {
        return s == null || s.trim().isEmpty() || "null".equals(s);
    }
}
