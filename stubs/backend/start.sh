#!/usr/bin/env bash
# Starts the backend stand-in (server.js) on 127.0.0.1:${BACKEND_PORT:-8090}, with PostgreSQL from
# Debian's packages. Installs what is missing (postgresql, the npm packages), makes the database,
# starts the server in the background and waits until it answers. stop.sh stops it.
set -euo pipefail
cd "$(dirname "$0")"
PORT="${BACKEND_PORT:-8090}"
mkdir -p .run
if ! ls /usr/lib/postgresql/*/bin/postgres >/dev/null 2>&1 || ! command -v openssl >/dev/null; then
  apt-get update -qq && DEBIAN_FRONTEND=noninteractive apt-get install -y -qq postgresql openssl
fi
[ -d node_modules ] || npm ci --no-audit --no-fund
PGVER=$(ls /usr/lib/postgresql | sort -n | tail -1)
pg_lsclusters -h | grep -q "^$PGVER main" || pg_createcluster "$PGVER" main
pg_ctlcluster "$PGVER" main status >/dev/null 2>&1 || pg_ctlcluster "$PGVER" main start
psql_() { su postgres -c "psql -qtAX -c \"$1\""; }
[ "$(psql_ "SELECT 1 FROM pg_roles WHERE rolname='backend'")" = 1 ] || psql_ "CREATE ROLE backend LOGIN PASSWORD 'backend'"
[ "$(psql_ "SELECT 1 FROM pg_database WHERE datname='backend'")" = 1 ] || psql_ "CREATE DATABASE backend OWNER backend"
answers() { node -e "fetch('http://127.0.0.1:$PORT/parse/health').then(r => process.exit(r.ok ? 0 : 1), () => process.exit(1))"; }
if answers; then echo "backend: already answering on 127.0.0.1:$PORT"; exit 0; fi
# The master key stays on this machine (one file a port, whichever checkout started the server), for
# the backend's operator and the tests' own calls.
KEY_FILE="/tmp/backend-stand-in-$PORT.key"
[ -s "$KEY_FILE" ] || node -e "process.stdout.write(require('crypto').randomBytes(16).toString('hex'))" > "$KEY_FILE"
# Its TLS key and a certificate for 127.0.0.1, made on this machine, which the tests trust.
TLS="/tmp/backend-stand-in-$PORT-tls"
[ -s "$TLS.crt" ] || openssl req -x509 -newkey ec -pkeyopt ec_paramgen_curve:prime256v1 -nodes -days 3650 -subj /CN=127.0.0.1 \
  -addext subjectAltName=IP:127.0.0.1 -keyout "$TLS.key" -out "$TLS.crt" 2>/dev/null
PARSE_MASTER_KEY="${PARSE_MASTER_KEY:-$(cat "$KEY_FILE")}" TLS_KEY="$TLS.key" TLS_CERT="$TLS.crt" nohup node server.js > .run/server.log 2>&1 &
echo $! > .run/server.pid
for _ in $(seq 1 60); do
  if answers; then echo "backend: answering on 127.0.0.1:$PORT"; exit 0; fi
  kill -0 "$(cat .run/server.pid)" 2>/dev/null || break
  sleep 1
done
echo "backend: did not start; log:"; cat .run/server.log; exit 1
