"""Trims each AAR package's R.java to the names in that AAR's R.txt (aapt writes every resource into every R),
and drops the comments of every R.java."""
import os, re, sys
gen, aars = sys.argv[1], sys.argv[2]
wanted = {}
for d in os.listdir(aars):
    m, r = os.path.join(aars, d, "AndroidManifest.xml"), os.path.join(aars, d, "R.txt")
    if not (os.path.isfile(m) and os.path.isfile(r)):
        continue
    pkg = re.search(r'package="([^"]+)"', open(m, encoding="utf-8").read()).group(1)
    names = wanted.setdefault(pkg, set())
    for line in open(r, encoding="utf-8"):
        parts = line.split()
        if len(parts) >= 3:
            names.add((parts[1], parts[2]))
for root, _, files in os.walk(gen):
    if "R.java" not in files:
        continue
    path = os.path.join(root, "R.java")
    names = wanted.get(".".join(os.path.relpath(root, gen).split(os.sep)))
    # an android: attribute the API 29 framework lacks (lStar) is stripped from the styleables, but the
    # library's code still reads its index: it gets the index of the library's own attribute of that name
    present = set(re.findall(r'public static (?:final )?int (\w+)\s*=', open(path, encoding="utf-8").read()))
    out, cls, depth, comment = [], None, 0, False
    for line in open(path, encoding="utf-8"):
        if comment or line.lstrip().startswith("/*"):
            comment = "*/" not in line
            continue
        m = re.match(r'\s*public static final class (\w+) \{', line)
        if m:
            cls = m.group(1); out.append(line); continue
        f = re.match(r'\s*public static (?:final )?int(?:\[\])? (\w+)\s*=', line)
        if cls and f:
            name = f.group(1)
            skip = names is not None and (cls, name) not in names
            if skip and line.rstrip().endswith("{"):
                depth = 1
            if not skip:
                out.append(line)
                for i in (i for i, c in enumerate(name) if c == "_" and cls == "styleable" and names is not None
                          and not line.rstrip().endswith("{")):
                    alias = name[:i] + "_android_" + name[i + 1:]
                    if alias not in present and (cls, alias) in names:
                        present.add(alias)
                        out.append(line.replace(name, alias, 1))
            continue
        if depth:
            if "};" in line:
                depth = 0
            continue
        out.append(line)
    open(path, "w", encoding="utf-8").write("".join(out))
