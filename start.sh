#!/usr/bin/env bash
# Starts the program: the backend stand-in (stubs/backend), then the manifest's launcher activity in
# Robolectric (the app's host here). Each screen it reaches prints its text; a PNG of each is saved
# under target/screens/. The backend is stopped after.
set -euo pipefail
cd "$(dirname "$0")"
stubs/backend/start.sh
trap stubs/backend/stop.sh EXIT
./build.sh -q -Dtest=start.StartProgram -Dsurefire.failIfNoSpecifiedTests=false -DtrimStackTrace=false "$@"
