-- Stand-in for the app's chat server (an Openfire-style XMPP host): Debian's prosody serving the
-- chat host name the app uses, app.shop.example, on 127.0.0.1:5222 without TLS and with PLAIN
-- auth (Smack 4.0 has no SCRAM). Started and stopped by stubs/prosody.sh; all state lives under
-- $MLL_PROSODY_DIR (default /tmp/prosody-mll).
local dir = ENV_MLL_PROSODY_DIR or "/tmp/prosody-mll"

run_as_root = true
pidfile = dir .. "/prosody.pid"
data_path = dir .. "/data"
certificates = dir .. "/certs"
log = { info = dir .. "/prosody.log"; error = dir .. "/prosody.err" }

admins = { }
authentication = "internal_hashed"
storage = "internal"

modules_enabled = {
    "roster"; "saslauth"; "disco"; "vcard"; "offline"; "presence"; "ping"; "posix";
}
modules_disabled = { "tls"; "s2s" }

c2s_require_encryption = false
allow_unencrypted_plain_auth = true
c2s_interfaces = { "127.0.0.1" }
c2s_ports = { 5222 }

VirtualHost "app.shop.example"
