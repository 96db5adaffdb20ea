#!/usr/bin/env bash
# Starts the program: the manifest's launcher activity in Robolectric (the app's host here). Each screen
# it reaches prints its text; a PNG of each is saved under target/screens/.
set -euo pipefail
cd "$(dirname "$0")"
exec ./build.sh -q -Dtest=start.StartProgram -Dsurefire.failIfNoSpecifiedTests=false -DtrimStackTrace=false "$@"
