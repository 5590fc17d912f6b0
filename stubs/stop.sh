#!/usr/bin/env bash
# Stops what stubs/start.sh started.
data=${PGDATA_DIR:-/tmp/cartip-pg}
[ -f "$data/server.pid" ] && kill "$(cat "$data/server.pid")" 2>/dev/null && rm -f "$data/server.pid"
su postgres -c "/usr/lib/postgresql/15/bin/pg_ctl -D $data -w stop" >/dev/null 2>&1
exit 0
