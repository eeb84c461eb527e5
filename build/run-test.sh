#!/bin/bash
# Runs Robolectric tests beside Maven's build, on the private output of build/check.sh <dir>:
# compiles src/test/java and stubs/server into <dir>/test-classes and runs the named JUnit classes.
# Usage: bash build/run-test.sh <dir> <fully.qualified.TestClass>...
set -u
cd "$(dirname "$0")/.."
out=$(realpath -m "$1"); shift
mkdir -p "$out/test-classes/com/android/tools"
cp -r src/test/resources/. "$out/test-classes/" 2>/dev/null
[ -d stubs/server-data ] && cp -r stubs/server-data/. "$out/test-classes/"
printf 'android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=com.taltalio.zjyd_dgj\n' \
  "$PWD/src/main/AndroidManifest.xml" "$out/resources.ap_" > "$out/test-classes/com/android/tools/test_config.properties"
cp="$out/classes:target/classes:target/test-classes:$(cat target/cp.txt)"
find src/test/java stubs/server -name '*.java' 2>/dev/null > "$out/test-sources.txt"
javac -nowarn -encoding UTF-8 -proc:none -d "$out/test-classes" -cp "$cp" @"$out/test-sources.txt" || exit 1
java -Drobolectric.usePreinstrumentedJars=false -Xmx4g -cp "$out/test-classes:$cp" org.junit.runner.JUnitCore "$@"
