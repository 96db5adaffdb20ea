#!/usr/bin/env bash
# The one command: ./build.sh [extra mvn args, e.g. -Dtest=HelloComposeTest]
#  1. installs Debian's aapt + android-framework-res if missing (root, apt);
#  2. tools/prepare_android.py: src/main/java less left-out.txt staged in target/staged-src; AAR -> jar in the local Maven repository, aapt -> R.java,
#     resource APK and Robolectric's test_config.properties under target/;
#  3. mvn test.
# MVN_ARGS, if set, is added to every Maven call (e.g. MVN_ARGS=-Dmaven.repo.local=/some/repo).
set -euo pipefail
export MAVEN_OPTS="${MAVEN_OPTS:--Xmx6g}"
cd "$(dirname "$0")"
if ! command -v aapt >/dev/null || [ ! -f /usr/share/android-framework-res/framework-res.apk ]; then
  apt-get update -qq && DEBIAN_FRONTEND=noninteractive apt-get install -y -qq aapt android-framework-res
fi
python3 tools/prepare_android.py
# shellcheck disable=SC2086
exec mvn -B ${MVN_ARGS:-} test "$@"
