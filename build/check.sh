#!/bin/bash
# Compile check for work in progress, beside Maven's build: makes a private R and compiles every
# source (src/main/java, stubs/java) with javac into a private folder, so that several people can
# check at once. Errors go to <dir>/errors.txt; a summary of errors per file is printed.
# Usage: bash build/check.sh <dir>   (run `mvn -q generate-sources` once first)
set -u
cd "$(dirname "$0")/.."
out=$(realpath -m "${1:?usage: build/check.sh <dir>}")
rm -rf "$out/classes"; mkdir -p "$out/classes"
java build/Prepare.java . res "$out" || exit 1
find src/main/java stubs/java "$out/r" -name '*.java' 2>/dev/null > "$out/sources.txt"
javac -nowarn -encoding UTF-8 -processorpath "$HOME/.m2/repository/org/projectlombok/lombok/1.18.30/lombok-1.18.30.jar" -Xmaxerrs 100000 -d "$out/classes" \
  -cp "target/classes:$(cat target/cp.txt)" @"$out/sources.txt" > "$out/errors.txt" 2>&1
grep -oE '^[^ ]+\.java:[0-9]+: error' "$out/errors.txt" | cut -d: -f1 | sort | uniq -c | sort -rn > "$out/per-file.txt"
echo "errors: $(grep -c ': error' "$out/errors.txt"); files with errors: $(wc -l < "$out/per-file.txt") (see $out/errors.txt, $out/per-file.txt)"
