#!/usr/bin/env bash
# Android resource step of the Maven build (called by maven-antrun-plugin in generate-sources).
# Unpacks every AAR that maven-dependency-plugin copied, puts their classes beside the app's,
# and runs Debian's aapt (v1) over the app's and the libraries' resources: it writes R for the
# app and for each library package, and target/android/resources.ap_ for Robolectric.
# Usage: android-resources.sh <project dir> <target dir> <framework-res.apk>
set -euo pipefail
base="$1"; target="$2"; framework="$3"

command -v aapt >/dev/null || { echo "aapt is missing: apt-get install -y aapt android-framework-res" >&2; exit 1; }
[ -f "$framework" ] || { echo "$framework is missing: apt-get install -y android-framework-res" >&2; exit 1; }

unpack() { # <aar dir> <unpack dir> <classes dir>
  local from="$1" to="$2" classes="$3" aar name
  mkdir -p "$to" "$classes"
  for aar in "$from"/*.aar; do
    [ -e "$aar" ] || continue
    name="$(basename "$aar" .aar)"
    if [ ! -d "$to/$name" ]; then
      mkdir -p "$to/$name"
      (cd "$to/$name" && jar xf "$aar")
    fi
    if [ -f "$to/$name/classes.jar" ]; then
      (cd "$classes" && jar xf "$to/$name/classes.jar" && rm -f META-INF/MANIFEST.MF)
    fi
  done
}

unpack "$target/aar/main" "$target/aar-unpacked/main" "$target/classes"
unpack "$target/aar/test" "$target/aar-unpacked/test" "$target/test-classes"

args=(package -f -m --auto-add-overlay
      -M "$base/src/main/AndroidManifest.xml" -I "$framework" -S "$base/src/main/res")
packages=()
for lib in "$target"/aar-unpacked/main/*/; do
  if [ -d "$lib/res" ] && [ -n "$(ls -A "$lib/res")" ]; then
    args+=(-S "$lib/res")
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$lib/AndroidManifest.xml" | head -n1)")
  fi
done
[ -d "$base/src/main/assets" ] && args+=(-A "$base/src/main/assets")
extra="$(IFS=:; echo "${packages[*]}")"
mkdir -p "$target/generated-sources/r" "$target/android"
aapt "${args[@]}" --extra-packages "$extra" \
  -J "$target/generated-sources/r" -F "$target/android/resources.ap_"
