#!/usr/bin/env bash
# Compiles the stand-in MRZ engine to <outdir>/libmrz-native-lib.so (the name MRZCore and MRZResultModel load).
set -euo pipefail
out=${1:?usage: build.sh <outdir>}
jh=${JAVA_HOME:-$(dirname "$(dirname "$(readlink -f "$(command -v javac)")")")}
mkdir -p "$out"
gcc -shared -fPIC -O2 -Wall -Wno-unused-parameter -I"$jh/include" -I"$jh/include/linux" \
  -o "$out/libmrz-native-lib.so" "$(dirname "$0")/mrz-native-lib.c"
