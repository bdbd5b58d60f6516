#!/usr/bin/env bash
# Run by Maven (generate-sources). Unpacks the AARs that Maven copied to target/aars, puts their
# classes on the class path (target/classes), and runs Debian's aapt: R for the app and for every
# library package, BuildConfig, and the resource package that Robolectric reads
# (com/android/tools/test_config.properties on the test class path).
set -euo pipefail
cd "$(dirname "$0")/.."
t=target
gen=$t/generated-sources/aapt
mkdir -p $t/classes $gen/io/caldalin/lifehacks $t/test-classes/com/android/tools
res=(-S src/main/res)
pkgs=(com.androidadvance.topsnackbar)
for aar in $t/aars/*.aar; do
    d=${aar%.aar}
    [ -d "$d" ] || unzip -qo "$aar" -d "$d"
    # The test runner's own AARs go on surefire's class path, not the app's.
    case "$d" in */monitor-*|*/espresso-idling-resource-*) continue ;; esac
    unzip -qqo "$d/classes.jar" -d $t/classes -x 'META-INF/*'
    for jar in "$d"/libs/*.jar; do
        [ -f "$jar" ] && unzip -qqo "$jar" -d $t/classes -x 'META-INF/*'
    done
    [ -d "$d/res" ] && res+=(-S "$d/res")
    pkgs+=("$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)")
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml "${res[@]}" -A src/main/assets \
    -I /usr/share/android-framework-res/framework-res.apk -J $gen -F $t/resources.ap_ \
    --extra-packages "$(IFS=:; echo "${pkgs[*]}")"
cat > $gen/io/caldalin/lifehacks/BuildConfig.java <<JAVA
package io.caldalin.lifehacks;

public final class BuildConfig {
    public static final String APPLICATION_ID = "io.caldalin.lifehacks";
}
JAVA
printf 'android_resource_apk=%s\nandroid_merged_manifest=%s\nandroid_custom_package=io.caldalin.lifehacks\n' \
    "$PWD/$t/resources.ap_" "$PWD/src/main/AndroidManifest.xml" > $t/test-classes/com/android/tools/test_config.properties
