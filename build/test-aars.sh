#!/usr/bin/env bash
# Puts the classes of the test-only AARs (Robolectric's androidx.test ones) into target/test-classes.
set -euo pipefail
cd "$(dirname "$0")/.."
mkdir -p target/test-classes target/test-aar-x
for aar in target/test-aars/*.aar; do
  [ -f "$aar" ] && [ ! -f "target/aars/$(basename "$aar")" ] || continue
  d=target/test-aar-x/$(basename "$aar" .aar)
  mkdir -p "$d" && unzip -qo "$aar" classes.jar -d "$d"
  unzip -qo "$d/classes.jar" -d target/test-classes -x 'META-INF/*' 2>/dev/null || [ $? = 11 ]
done
