#!/bin/bash
# Starts (default) or stops (`stop`) the stand-in XMPP server: Debian prosody with
# stubs/prosody.cfg.lua, state under $MLL_PROSODY_DIR (default /tmp/prosody-mll).
# Start is idempotent: it reuses a running server (a new start begins with empty data: no rosters,
# vCards or offline messages of earlier runs), waits until 127.0.0.1:5222 accepts, and
# (re-)registers every account of stubs/data.json (staff users, chat-only users and the backend's
# service account) with the xmpp password that the chat check hands back.
set -e
HERE=$(cd "$(dirname "$0")" && pwd)
CFG="$HERE/prosody.cfg.lua"
DATA="$HERE/data.json"
HOST=app.shop.example
export MLL_PROSODY_DIR="${MLL_PROSODY_DIR:-/tmp/prosody-mll}"
DIR="$MLL_PROSODY_DIR"
PIDFILE="$DIR/prosody.pid"

running() { [ -f "$PIDFILE" ] && kill -0 "$(cat "$PIDFILE")" 2>/dev/null; }
port_open() { (exec 3<>/dev/tcp/127.0.0.1/5222) 2>/dev/null; }

if [ "$1" = "stop" ]; then
    if running; then
        pid=$(cat "$PIDFILE")
        kill "$pid"
        for _ in $(seq 50); do kill -0 "$pid" 2>/dev/null || break; sleep 0.1; done
        echo "prosody stopped (pid $pid)"
    else
        echo "prosody not running"
    fi
    rm -f "$PIDFILE"
    exit 0
fi

mkdir -p "$DIR/data" "$DIR/certs"
if ! running; then
    rm -rf "$DIR/data" && mkdir -p "$DIR/data"
    setsid prosody --config "$CFG" -F </dev/null >>"$DIR/prosody.out" 2>&1 &
fi
for _ in $(seq 100); do port_open && break; sleep 0.1; done
port_open || { echo "prosody did not open 5222, see $DIR/prosody.log" >&2; exit 1; }

python3 - "$DATA" <<'PY' | while read -r user pass; do
import json, sys
d = json.load(open(sys.argv[1], encoding="utf-8"))
accounts = d.get("users", []) + d.get("chat_users", []) + [d["service_account"]]
for a in accounts:
    print(a["username"], a["xmpp_password"])
PY
    prosodyctl --config "$CFG" register "$user" "$HOST" "$pass" >/dev/null
done
echo "prosody running on 127.0.0.1:5222 (host $HOST, pid $(cat "$PIDFILE" 2>/dev/null), dir $DIR)"
