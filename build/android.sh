#!/usr/bin/env bash
# Prepares the Android side of the Maven build (run by exec-maven-plugin in generate-sources):
# unpacks the AARs that copy-dependencies collected, puts their classes on the class path,
# and compiles the app's resources with Debian's aapt into R.java and a resource APK for Robolectric.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
X=$T/aars-x
mkdir -p $X $T/classes $T/test-aar-classes $T/generated-sources/r $T/test-classes/com/android/tools
for aar in $T/aars/*.aar; do
    name=$(basename "$aar" .aar)
    [ -d "$X/$name" ] && continue
    src=$aar
    case $name in refresh-*)
        java -cp "$T/jetifier/*" build/Jetify.java "$aar" "$T/aars/$name.jetified" && src=$T/aars/$name.jetified ;;
    esac
    mkdir -p "$X/$name" && unzip -qo "$src" -d "$X/$name"
    dest=$T/classes
    case $name in monitor-*|espresso-*) dest=$T/test-aar-classes ;; esac
    for jar in "$X/$name"/classes.jar "$X/$name"/libs/*.jar; do
        [ -f "$jar" ] && unzip -qo "$jar" -d "$dest"
    done
    # aapt v1 rewrites: <id name=...> items, no format on android: attrs in declare-styleable, @id refs outside values
    if [ -d "$X/$name/res" ]; then
        find "$X/$name/res" -path '*/values*' -name '*.xml' -exec sed -i -E \
            -e 's/<id name=/<item type="id" name=/g' \
            -e 's/(<attr name="android:[^"]*")[^>]*format="[^"]*"/\1/g' \
            -e 's/<attr format="[^"]*" (name="android:[^"]*")/<attr \1/g' {} +
        find "$X/$name/res" -name '*.xml' ! -path '*/values*' -exec sed -i 's/"@id\//"@+id\//g' {} +
    fi
done
res=(); pkgs=()
for d in $X/*/; do
    [ -d "$d/res" ] && res+=(-S "$d/res")
    if [ -s "$d/R.txt" ]; then
        pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
    fi
done
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml \
    -I /usr/share/android-framework-res/framework-res.apk -S src/main/res "${res[@]}" \
    --extra-packages "$extra" -J $T/generated-sources/r -F $T/resources.ap_
cat > $T/test-classes/com/android/tools/test_config.properties <<PROPS
android_resource_apk=$PWD/$T/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_custom_package=com.drarelio.delivery
PROPS
