#!/usr/bin/env bash
# Runs in Maven's generate-sources phase (pom.xml), after the AARs are copied to target/aars.
# Unpacks the AARs' classes onto the class path, compiles the resources with Debian's aapt (v1)
# into target/resources.apk with an R class for every library package, and tells Robolectric
# where they are (com/android/tools/test_config.properties).
# usage: prepare-android.sh <framework-res.apk>
set -euo pipefail
framework_res=$1
target=target
rm -rf "$target/aar-res" "$target/generated-sources/aapt"
mkdir -p "$target/aar-res" "$target/generated-sources/aapt" "$target/classes" \
  "$target/test-classes/com/android/tools"

# unpack <aar> <classes dir>: classes.jar and libs/*.jar into the class dir; res/ and the
# manifest under target/aar-res/<name>.
unpack() {
  local aar=$1 classes=$2 name tmp
  name=$(basename "$aar" .aar)
  tmp="$target/aar-res/$name"
  mkdir -p "$tmp"
  unzip -qo "$aar" 'classes.jar' 'libs/*.jar' 'res/*' AndroidManifest.xml -d "$tmp" 2>/dev/null || true
  for jar in "$tmp"/classes.jar "$tmp"/libs/*.jar; do
    [ -f "$jar" ] && unzip -qo "$jar" -d "$classes"
  done
  rm -rf "$tmp/classes.jar" "$tmp/libs"
}

for aar in "$target"/aars/main/*.aar; do unpack "$aar" "$target/classes"; done
for aar in "$target"/aars/test/*.aar; do
  [ -f "$target/aars/main/$(basename "$aar")" ] || unpack "$aar" "$target/test-classes"
done

# aapt v1 reads neither aapt2's <id name="x"/> nor the API 31 attribute android:lStar.
res_args=() packages=()
for dir in "$target"/aar-res/*; do
  [ -f "$dir/AndroidManifest.xml" ] || continue
  packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
  if [ -d "$dir/res" ]; then
    find "$dir/res" -name '*.xml' -path '*/values*' -exec sed -i \
      -e 's/<id name=/<item type="id" name=/g' -e '/<attr name="android:lStar"/d' {} +
    res_args+=(-S "$dir/res")
  fi
done

aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res_args[@]}" \
  -I "$framework_res" -F "$target/resources.apk" -J "$target/generated-sources/aapt" \
  --extra-packages "$(IFS=:; echo "${packages[*]}")"
# The app's own R stays the hand-written src/main/java/xyz/mivavel/freegamesdb/R.java.
rm -f "$target/generated-sources/aapt/xyz/mivavel/freegamesdb/R.java"

cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$target/resources.apk
android_custom_package=xyz.mivavel.freegamesdb
PROPS
