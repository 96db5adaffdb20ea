#!/usr/bin/env bash
# Stops the backend stand-in that start.sh started (by its pid); PostgreSQL keeps running.
cd "$(dirname "$0")"
[ -f .run/server.pid ] || exit 0
kill "$(cat .run/server.pid)" 2>/dev/null || true
rm -f .run/server.pid
