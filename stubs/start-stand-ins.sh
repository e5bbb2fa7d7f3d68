#!/usr/bin/env bash
# Starts the stand-ins for the app's servers and keeps them running until stopped (Ctrl-C): the
# HTTP API stand-in as http proxy on 127.0.0.1:18080, its https front on 127.0.0.1:18443 and the
# XMPP side (stubs/xmpp). It prints the JVM properties that point another JVM at them.
#   stubs/start-stand-ins.sh [maven options, e.g. -o]    (BUILD_DIR=... to build elsewhere than target)
set -euo pipefail
cd "$(dirname "$0")/.."
out="${BUILD_DIR:-target}"
mvn -B -q test-compile -Dbuild.dir="$out" "$@"
mvn -B -q dependency:build-classpath -Dmdep.includeScope=test -Dmdep.outputFile="$out/stand-ins.classpath" -Dbuild.dir="$out" "$@"
exec java -cp "$out/test-classes:$out/classes:$(cat "$out/stand-ins.classpath")" com.dalnebex.stubs.StandIns
