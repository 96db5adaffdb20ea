#!/usr/bin/env bash
# The README's test command: starts the backend stand-in (stubs/backend: PostgreSQL and the server),
# runs its own check, then builds everything and runs every test (./build.sh); stops the backend after.
set -euo pipefail
cd "$(dirname "$0")"
stubs/backend/start.sh
trap stubs/backend/stop.sh EXIT
(cd stubs/backend && node --test test/)
./build.sh "$@"
