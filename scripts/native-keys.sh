#!/usr/bin/env bash
# Builds the stand-in of the native "keys" library (stubs/keys/keys.c) into target/native/libkeys.so,
# which the tests find through java.library.path.
set -euo pipefail
base=$1
jdk=${JAVA_HOME:-}
[ -f "$jdk/include/jni.h" ] || jdk=$(dirname "$(dirname "$(readlink -f "$(command -v javac)")")")
mkdir -p "$base/target/native"
gcc -shared -fPIC -O2 -I"$jdk/include" -I"$jdk/include/linux" \
  -o "$base/target/native/libkeys.so" "$base/stubs/keys/keys.c"
