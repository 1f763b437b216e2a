# Puts the classes of each AAR given on a class path and writes the R class of each AAR that has
# resources, from its R.txt. Library ids there are 0, and View.setTag refuses 0, so every type and
# name gets its own id of the form 0x7f00NNNN, a type that aapt never gives the app's resources.
# Usage: sh aar.sh R_SOURCE_DIR CLASS_DIR AAR...
set -e
gen=$1 classes=$2
shift 2
mkdir -p "$classes"
files=
for aar in "$@"; do
    dir=$classes.aar/$(basename "$aar")
    mkdir -p "$dir"
    unzip -qo "$aar" -d "$dir"
    if [ -f "$dir/classes.jar" ]; then unzip -qo "$dir/classes.jar" -d "$classes"; fi
    if [ -s "$dir/R.txt" ]; then
        pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml")
        out=$gen/$(echo "$pkg" | tr . /)
        mkdir -p "$out"
        files="$files pkg=$pkg out=$out/R.java $dir/R.txt"
    fi
done
[ -z "$files" ] || awk '
function flush(type) {
    if (cur == "") return
    printf "package %s;\n\npublic final class R {\n", curpkg > cur
    for (type in body) printf "    public static final class %s {\n%s    }\n", type, body[type] > cur
    print "}" > cur
    close(cur)
    delete body
}
FNR == 1 { flush(); cur = out; curpkg = pkg }
$1 == "int[]" { type = $2; name = $3; sub(/[^{]*/, ""); body[type] = body[type] "        public static int[] " name " = " $0 ";\n"; next }
$2 == "styleable" { value = $4 }
$2 != "styleable" { if (!(($2, $3) in id)) id[$2, $3] = sprintf("0x%x", 2130706432 + ++n); value = id[$2, $3] }
{ body[$2] = body[$2] "        public static int " $3 " = " value ";\n" }
END { flush() }' $files
