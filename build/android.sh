#!/bin/bash
# Android build steps that Maven has no plugin for here:
#  1. unpack each AAR (classes.jar, res/, AndroidManifest.xml) that dependency:copy-dependencies
#     put in target/aars, and its classes into target/classes;
#  2. generate R for the app and for every AAR that has resources, with Debian's aapt;
#  3. point Robolectric at the packaged resources and the manifest.
set -euo pipefail
cd "$(dirname "$0")/.."
T=${1:-target}
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
mkdir -p $T/aar $T/classes $T/generated-sources/r $T/test-classes/com/android/tools

res_args=()
packages=()
for aar in $T/aars/*.aar; do
    name=$(basename "$aar" .aar)
    dir=$T/aar/$name
    if [ ! -d "$dir" ] || [ "$aar" -nt "$dir" ]; then
        rm -rf "$dir"; mkdir -p "$dir"
        unzip -q -o "$aar" -d "$dir"
        if [ -f "$dir/classes.jar" ]; then
            unzip -q -o "$dir/classes.jar" -d $T/classes -x 'META-INF/*' 2>/dev/null || true
        fi
    fi
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
        res_args+=(-S "$dir/res")
        packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
    fi
done

extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay \
    -M src/main/AndroidManifest.xml \
    -S src/main/res "${res_args[@]}" \
    -I $FRAMEWORK \
    -J $T/generated-sources/r \
    -F $T/app.ap_ \
    --extra-packages "$extra"
# The first commit holds Manifest.java with the same custom permission; aapt's copy goes.
rm -f $T/generated-sources/r/com/selmetix/parking_space_map/Manifest.java

cat > $T/test-classes/com/android/tools/test_config.properties <<PROPS
android_resource_apk=$(cd $T && pwd)/app.ap_
android_merged_manifest=$(pwd)/src/main/AndroidManifest.xml
PROPS
