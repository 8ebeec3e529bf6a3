#!/usr/bin/env bash
# Links the app's resources with the AARs' ones through Debian's aapt2 (or aapt), writes the R
# classes (the app's and one per library package) and puts each AAR's classes on the class path.
set -euo pipefail
T=${T:-target}
AAPT_TOOL=${AAPT_TOOL:-aapt2}
FRAMEWORK_RES=${FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
MANIFEST=src/main/AndroidManifest.xml; RES=src/main/res; ASSETS=src/main/assets
GEN=$T/generated-sources/r; X=$T/aar/exploded
command -v "$AAPT_TOOL" >/dev/null || { echo "android-res.sh: $AAPT_TOOL not found (apt-get install aapt)" >&2; exit 1; }
[ -f "$FRAMEWORK_RES" ] || { echo "android-res.sh: no framework resources at $FRAMEWORK_RES (apt-get install android-framework-res)" >&2; exit 1; }
manifest_pkg() { sed -n 's/.*package="\([^"]*\)".*/\1/p' "$1" | head -1; }
APP_PKG=$(manifest_pkg "$MANIFEST")
split() { [ -s "$1" ] && tr ':' '\n' < "$1" | grep -v '^$' || true; }
mapfile -t MAIN < <(split $T/aar/main-aars.txt)
mapfile -t ALL < <(split $T/aar/test-aars.txt)
JETIFY='^(core-0\.9\.6\.0|library-1\.4\.2|arouter-api-1\.5\.2)$'   # built against the old support library
explode() {  # $1 = .aar file, $2 = directory that receives its classes; prints the exploded dir
  local name d j src=$1
  name=$(basename "$1" .aar); d=$X/$name
  if [[ $name =~ $JETIFY ]]; then
    src=$T/aar/jetified/$name.aar
    [ -f "$src" ] || { mkdir -p $T/aar/jetified; java -cp "$T/jetifier/*" tools/Jetify.java "$1" "$src" >&2; }
  fi
  if [ ! -f "$d/.exploded" ]; then rm -rf "$d"; mkdir -p "$d"; unzip -qq -o "$src" -d "$d"; touch "$d/.exploded"; fi
  if [ ! -f "$2/.aar-$name" ]; then
    mkdir -p "$2"
    for j in "$d/classes.jar" "$d"/libs/*.jar; do [ -f "$j" ] && unzip -qq -o "$j" -d "$2"; done
    touch "$2/.aar-$name"
  fi
  echo "$d"
}
if [ ! -f $T/apt/.done ]; then              # ARouter's processor, jetified, and its own dependencies
  rm -rf $T/apt; mkdir -p $T/apt
  for j in $T/apt-src/*.jar; do
    case $(basename "$j") in
      arouter-compiler-*) java -cp "$T/jetifier/*" tools/Jetify.java "$j" $T/apt/$(basename "$j") >&2 ;;
      *) cp "$j" $T/apt/ ;;
    esac
  done
  touch $T/apt/.done
fi
LIBDIRS=()
for a in "${MAIN[@]}"; do LIBDIRS+=("$(explode "$a" $T/classes)"); done
for a in "${ALL[@]}"; do printf '%s\n' "${MAIN[@]}" | grep -qxF "$a" || explode "$a" $T/test-classes >/dev/null; done
prepare_res() {  # $1 = exploded AAR dir; prints the (rewritten) res copy
  local s=$T/aar/res-$AAPT_TOOL/$(basename "$1")
  if [ ! -f "$s.done" ]; then
    rm -rf "$s"; mkdir -p "$(dirname "$s")"; cp -r "$1/res" "$s"
    if grep -qs '<macro ' "$s"/values/*.xml; then   # <macro>: substitute @macro/x by its text
      sed -n -E 's#.*<macro name="([^"]+)">([^<]*)</macro>.*#\1\t\2#p' "$s"/values/*.xml |
        while IFS=$'\t' read -r n v; do
          v=${v//&/\\&}; printf 's|"@macro/%s"|"%s"|g\ns|>@macro/%s<|>%s<|g\n' "$n" "$v" "$n" "$v"
        done > "$s.macros.sed"
      grep -rlZ '@macro/' "$s" | xargs -0 -r sed -i -f "$s.macros.sed"
      sed -i -E '/<macro name=/d' "$s"/values/*.xml
    fi
    if [ "$AAPT_TOOL" = aapt ]; then
      find "$s" -path '*/values*' -name '*.xml' -exec sed -i -E 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' {} +
      find "$s" -path '*/values*' -name '*.xml' -exec sed -i -E 's#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g' {} +
      find "$s" -path '*/values*' -name '*.xml' -exec sed -i -E 's#<dimen name="([^"]*)">(-?[0-9.]+%p?)</dimen>#<item name="\1" type="dimen" format="fraction">\2</item>#g' {} +
      find "$s" -path '*/layout*' -name '*.xml' -exec sed -i -E 's#"@id/#"@+id/#g' {} +
    fi
    touch "$s.done"
  fi
  echo "$s"
}
rm -rf "$GEN"; mkdir -p "$GEN"
ASSET_ARGS=(); [ -d "$ASSETS" ] && ASSET_ARGS=(-A "$ASSETS")
RESDIRS=()   # POM order, highest priority first
for d in "${LIBDIRS[@]}"; do [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ] && RESDIRS+=("$(prepare_res "$d")"); done
if [ "$AAPT_TOOL" = aapt2 ]; then
  F=$T/aar/flat; mkdir -p "$F"; OVERLAYS=()
  for ((i=${#RESDIRS[@]}-1; i>=0; i--)); do   # -R: later overlays win, so lowest priority first
    z=$F/$(basename "${RESDIRS[$i]}").zip
    [ -f "$z" ] || aapt2 compile --dir "${RESDIRS[$i]}" -o "$z"
    OVERLAYS+=(-R "$z")
  done
  rm -f $F/app.zip; aapt2 compile --dir "$RES" -o $F/app.zip
  aapt2 link -I "$FRAMEWORK_RES" --manifest "$MANIFEST" -o $T/resources.ap_ --java "$GEN" \
    --auto-add-overlay "${ASSET_ARGS[@]}" "${OVERLAYS[@]}" -R $F/app.zip 2> >(grep -vE "^warn: removing resource|Unknown chunk type '200'" >&2)
else
  SARGS=(); for s in "${RESDIRS[@]}"; do SARGS+=(-S "$s"); done   # -S: first one wins
  aapt package -f -m --auto-add-overlay -M "$MANIFEST" -I "$FRAMEWORK_RES" -J "$GEN" \
    -F $T/resources.ap_ "${ASSET_ARGS[@]}" -S "$RES" "${SARGS[@]}"
fi
APP_R=$GEN/${APP_PKG//.//}/R.java
sed -i -E 's/public static final class ([a-z_]+) \{/public static class \1 {/' "$APP_R"   # extendable
TYPES=$(sed -n -E 's/.*public static class ([a-z_]+) \{.*/\1/p' "$APP_R")
write_r() {  # $1 = package: an R whose types extend the app's, so library code reads the linked ids
  local pkg=$1 out=$GEN/${1//.//}/R.java
  [ "$pkg" = "$APP_PKG" ] || [ -f "$out" ] && return 0
  mkdir -p "$(dirname "$out")"
  { echo "package $pkg;"; echo "public final class R {"; echo "  private R() {}"
    for t in $TYPES; do echo "  public static final class $t extends $APP_PKG.R.$t { private $t() {} }"; done
    echo "}"; } > "$out"
}
for d in "${LIBDIRS[@]}"; do
  [ -s "$d/R.txt" ] || continue                 # no resources visible to this library: no R needed
  write_r "$(manifest_pkg "$d/AndroidManifest.xml")"
done
write_r me.goldze.mvvmhabit                     # the framework fork's own module R
