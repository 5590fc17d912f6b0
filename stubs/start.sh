#!/usr/bin/env bash
# Starts the servers of stubs/ on this machine: PostgreSQL 15 (port 5433, data in $PGDATA_DIR) and
# stubs/server (the Parse server and the app server, port 1337). Waits until both answer.
# Stop them with stubs/stop.sh.
set -euo pipefail
here=$(cd "$(dirname "$0")" && pwd)
bin=/usr/lib/postgresql/15/bin
data=${PGDATA_DIR:-/tmp/cartip-pg}
if [ ! -f "$data/PG_VERSION" ]; then
  mkdir -p "$data" && chown postgres "$data"
  su postgres -c "$bin/initdb -D $data -U postgres -A trust" >/dev/null
fi
su postgres -c "$bin/pg_ctl -D $data -l $data/log -w -o '-p 5433 -c listen_addresses=127.0.0.1 -k $data' start" >/dev/null
psql -h 127.0.0.1 -p 5433 -U postgres -tc "SELECT 1 FROM pg_database WHERE datname = 'cartip'" | grep -q 1 ||
  psql -h 127.0.0.1 -p 5433 -U postgres -c "CREATE DATABASE cartip" >/dev/null
cd "$here/server"
[ -d node_modules ] || npm ci --no-audit --no-fund >/dev/null
nohup node index.js > "$data/server.log" 2>&1 &
echo $! > "$data/server.pid"
for _ in $(seq 60); do
  curl -sf http://localhost:1337/parse/health >/dev/null && exit 0
  sleep 1
done
cat "$data/server.log" >&2
exit 1
