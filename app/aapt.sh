#!/usr/bin/env bash
# Makes R (for the app's packages and each AAR package with resources) and the resource APK with the assets, using
# Debian's aapt against its framework-res.apk, and writes the test_config.properties that Robolectric reads.
# Args: <project root> <this module's build dir> <libs module's build dir>
set -euo pipefail
root=$1; out=$2; libs=$3
res_args=(-S "$root/src/main/res")
while read -r d; do [ -n "$d" ] && res_args+=(-S "$d"); done < "$libs/aar-res-dirs.txt"
assets=()
[ -d "$root/src/main/assets" ] && assets=(-A "$root/src/main/assets")
pkgs="com.quaranix.csce.core:com.quaranix.csce:$(cat "$libs/aar-packages.txt")"
mkdir -p "$out/generated-sources/r" "$out/test-classes/com/android/tools"
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$root/src/main/AndroidManifest.xml" "${res_args[@]}" "${assets[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk \
  -J "$out/generated-sources/r" --extra-packages "$pkgs" -F "$out/resources.ap_"
cat > "$out/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_resource_apk=$out/resources.ap_
android_custom_package=a3m.com.dsrl
PROPS
