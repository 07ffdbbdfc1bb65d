#!/usr/bin/env bash
# Run by Maven in generate-sources (pom.xml). Unpacks the AARs that the dependency plugin copied into
# target/aar (the test-only ones into target/aar-test): their classes go to target/classes, or to
# target/test-classes. aapt then makes R for the app and each AAR package from all their resources, links
# them with the assets into target/resources.ap_, and Robolectric is pointed at that file.
set -euo pipefail
framework=$1
t=$PWD/target
mkdir -p "$t/aars" "$t/classes" "$t/test-classes/com/android/tools" "$t/generated-sources/r"
res=()
packages=()
for aar in "$t"/aar/*.aar "$t"/aar-test/*.aar; do
    name=$(basename "$aar" .aar)
    out=$t/classes
    if [[ $aar == */aar-test/* ]]; then
        [[ -f $t/aar/$name.aar ]] && continue
        out=$t/test-classes
    fi
    dir=$t/aars/$name
    rm -rf "$dir"
    unzip -qo "$aar" -d "$dir"
    [[ -f $dir/classes.jar ]] && unzip -qo "$dir/classes.jar" -d "$out" -x 'META-INF/*'
    [[ $out == "$t/classes" ]] || continue
    [[ -d $dir/res ]] && res+=(-S "$dir/res")
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
done
aapt package -f -m --auto-add-overlay -J "$t/generated-sources/r" -M src/main/AndroidManifest.xml \
    -S src/main/res "${res[@]}" -A src/main/assets --extra-packages "$(IFS=:; echo "${packages[*]}")" \
    -I "$framework" -F "$t/resources.ap_"
cat > "$t/test-classes/com/android/tools/test_config.properties" <<PROPERTIES
android_resource_apk=$t/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_merged_assets=$PWD/src/main/assets
PROPERTIES
