#!/bin/sh
# Run by Maven in generate-sources, after the AARs are copied to target/aar: puts their classes on
# the class paths, makes R for the app and each library with Debian's aapt, packs the resources
# and assets into target/resources.ap_, and tells Robolectric where they are.
set -e
cd "$(dirname "$0")"
top=$(pwd)
rm -rf target/aar-x
mkdir -p target/aar-x target/classes target/test-classes/com/android/tools target/generated-sources/r
res=""
packages=""
for aar in target/aar/*/*.aar; do
    scope=$(basename "$(dirname "$aar")")
    dir=target/aar-x/$scope-$(basename "$aar" .aar)
    unzip -q -o "$aar" -d "$dir"
    if [ "$scope" = test ]; then classes=target/test-classes; else classes=target/classes; fi
    [ -f "$dir/classes.jar" ] && unzip -q -o "$dir/classes.jar" -d "$classes"
    [ "$scope" = test ] && continue
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then res="$res -S $dir/res"; fi
    package=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)
    packages="$packages${packages:+:}$package"
done
aapt package -f -m --auto-add-overlay --no-version-vectors \
    -M src/main/AndroidManifest.xml -S src/main/res $res -A src/main/assets \
    -I /usr/share/android-framework-res/framework-res.apk \
    --extra-packages "$packages" -J target/generated-sources/r -F target/resources.ap_
cat > target/test-classes/com/android/tools/test_config.properties <<EOF
android_resource_apk=$top/target/resources.ap_
android_custom_package=com.rentarix.tnt_mods_and_maps
android_merged_manifest=$top/src/main/AndroidManifest.xml
EOF
