#!/bin/bash
# The start command: runs the app in Robolectric from the manifest's launcher activity, with the stub
# server, and reads typed commands from standard input, one a line, printing each one's result:
#   texts | shot <path.png> | click <text-or-id>[#n] | type <id> <text> | scan <text> | photo <file> |
#   location <lat> <lng> | allow | pick <file> | date <yyyy-mm-dd> | back | wait <ms> | quit
# Usage: bash build/start.sh [deep-link-uri] [maven options, e.g. -Dstub.data=my-data.json]
# (file paths are taken from the project folder).
# The driver is src/test/java/app/start/StartApp.kt. The forked test JVM can't read this terminal, so
# the commands reach it through a FIFO.
cd "$(dirname "$0")/.."
uri=
if [ $# -gt 0 ] && [ "${1#-}" = "$1" ]; then uri=$1; shift; fi
dir=$(mktemp -d)
mkfifo "$dir/commands"
exec 3<&0
cat <&3 > "$dir/commands" &
copier=$!
trap 'kill $copier 2>/dev/null; rm -rf "$dir"' EXIT
mvn -B -q -o test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false \
    -Dstart.commands="$dir/commands" -Dstart.uri="$uri" "$@" < /dev/null
