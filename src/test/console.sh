#!/bin/bash
# Types lines into the stand-in server with the built jar in target/server/plugins and checks
# what it prints, one check a job.
cd "$(dirname "$0")/../../target" && rm -rf server && mkdir -p server/plugins && cp ctOS-1.0.jar server/plugins && cd server || exit 1
mvn -q -f ../../stubs/pom.xml dependency:copy-dependencies || exit 1
passed=0 failed=0

# Starts the server, types op Admin, join Admin, join Steve and the given lines.
console() {
	printf "op Admin\njoin Admin\njoin Steve\n$1\n" | java -Dfile.encoding=UTF-8 -cp '../../stubs/target/classes:../../stubs/target/dependency/*' org.bukkit.Bukkit
}

# check NAME OUTPUT TEXT...: passes when OUTPUT holds every TEXT.
check() {
	for text in "${@:3}"; do
		if [[ $2 != *"$text"* ]]; then
			printf 'FAIL %s: no "%s" in\n%s\n' "$1" "$text" "$2"
			((failed++))
			return
		fi
	done
	((passed++))
}

check start "$(console; cat plugins/ctOS/config.yml; ls plugins/ctOS)" "[ctOS] ctOS v1.0 aktiviert!" No_Permission: Not_Online Need_More Plugins: Join Quit Ban Prefix Suffix userdata

warn='Admin /warn Bob spam chat\n'
again="join Bob\n$warn"
out=$(console "${again/Admin/console}$warn$again$again${again}join Bob")
check warn "$out
kicks: $(grep -c 'Bob was kicked: §cspam chat $' <<< "$out")
after a restart: $(console 'join Bob' | grep -c 'Bob may not join: §cDu bist gebannt!')" "[Bob] §cspam chat " $'gebannt!\n[ctOS] ctOS v1.0 deaktiviert!\nkicks: 4\nafter a restart: 1'

check warn-refused "$(console 'Steve /warn Admin spam\nAdmin /warn Steve\nAdmin /warn Alex spam')" $'[Steve] §cKeine Rechte!\n[Admin] §c/warn <Spieler> <Grund>\n[Admin] §cSpieler nicht online!'

check menu "$(console 'Admin /ctOS\nAdmin /ctos help\nSteve /ctOS')" "Version des §fctOS§7: 1.0" "Entwickler des §fctOS§7: [ctOS]" "Webseite des §fctOS§7: README.md" "Developer of the §fctOS§7: [ctOS]" "[Steve] §cKeine Rechte!"

check cast "$(console 'console /ctOS cast &aHallo Welt\nAdmin /ctOS cast')" $'\n§8[§fctOS§8] §7» §f§aHallo Welt \n[Admin] §c/ctOS cast <Nachricht>'

check plugins "$(console 'Steve /pl\nSteve /PLUGINS\nAdmin /plugins')" $'[Steve] §cPlugins sind geheim!\n[Steve] §cPlugins sind geheim!\n[Admin] Plugins: [ctOS]'

check join-quit "$(console 'quit Steve')" $'§aSteve §7ist beigetreten.\n§cSteve §7ist gegangen.'

echo "$passed passed, $failed failed"
((failed == 0))
