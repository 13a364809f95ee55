#!/usr/bin/env bash
# Unpacks the AARs that maven-dependency-plugin copied to $1/aars: classes.jar and libs/*.jar into $1/classes
# (this module's output, which the app module compiles against; Robolectric's test-only AARs into $1/test-aar-classes), res/ into $1/aar-res/<aar>/res for aapt, and
# writes $1/aar-res-dirs.txt (res dirs to link) and $1/aar-packages.txt (packages that get an R class).
set -euo pipefail
out=$1
mkdir -p "$out/classes" "$out/aar-res"
: > "$out/aar-res-dirs.txt"
packages=()
for aar in "$out"/aars/*.aar; do
  name=$(basename "$aar" .aar)
  dir="$out/aar-res/$name"
  rm -rf "$dir"; mkdir -p "$dir"
  (cd "$dir" && jar xf "$aar")
  dest="$out/classes"
  case "$name" in *.monitor-*|*.espresso-idling-resource-*) dest="$out/test-aar-classes" ;; esac
  mkdir -p "$dest"
  for j in "$dir"/classes.jar "$dir"/libs/*.jar; do
    [ -f "$j" ] && (cd "$dest" && jar xf "$j")
  done
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    [ -n "$pkg" ] && packages+=("$pkg")
    # AndroidX AARs define attrs that clash with the support library's: their res stays out, their R is still made.
    case "$pkg" in androidx.*) ;; *) echo "$dir/res" >> "$out/aar-res-dirs.txt" ;; esac
  fi
done
rm -f "$out/classes/META-INF/"*.SF "$out/classes/META-INF/"*.RSA "$out/classes/META-INF/"*.DSA
(IFS=:; echo "${packages[*]}") > "$out/aar-packages.txt"
