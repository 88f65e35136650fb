"""Party building: team members (djfpdwgl/*Dwcy*) and training records (djfpdwgl/*Dwpx*).

records() below registers the list / delete / new / detail / edit / photo routes that the party
building record kinds share (training records here; work records, summaries, activity and project
reports in party_work.py and party_reports.py, which import it from the module name
"routes_party_members").
"""
import json
import sys
import types

from server import route, db, ok, fail, page, new_id, find, save_upload, file_url

PAGE = 10


def _owner(user):
    return {"dwcy": user["id"], "dwcyxm": user["xm"], "lxdh": user["lxdh"]}


def _by_id(collection, rid):
    found = find(collection, id=rid)
    return found[0] if found else None


def _shown(record, req):
    """A record as answered: its photos (seeded "/files/<name>" ones too) at the stand-in's address."""
    return dict(record, urls=[dict(u, url=file_url(req, u["url"])) for u in record.get("urls", [])])


def records(name, collection, fresh=lambda user: {}, photos=True, derive=lambda record: None,
            options=dict):
    """Routes djfpdwgl/get<name>List, delete<name>List, new<name>Detail, get<name>Detail,
    edit<name>Detail and, with photos, <name lower-cased>UploadFile and delete<name>file, over the
    records of one collection. A list answers {index, list}: newest first, 'index' the next page or
    "-1"; records made by new<name>Detail stay out of lists until their first edit. Details answer
    {result} with the record's photos as urls [{tempid, url}]. fresh(user) gives a new record's
    own fields, beside its owner's (dwcy, dwcyxm, lxdh); derive(record) sets stored fields that follow
    from others after new and edit; options() gives choice lists added to new and detail answers."""
    base = "djfpdwgl/"

    @route(base + "get%sList" % name, auth=True)
    def get_list(req):
        shown = [r for r in db.setdefault(collection, []) if r.get("isNewRecord") != "true"]
        shown.sort(key=lambda r: int(r["id"]), reverse=True)
        number = max(int(req.params.get("index") or 0), 1)
        rows = [_shown(r, req) for r in page(shown, {"index": str(number)}, PAGE)]
        more = len(shown) > number * PAGE
        return ok(index=str(number + 1) if more else "-1", list=rows)

    @route(base + "delete%sList" % name, auth=True)
    def delete_list(req):
        record = _by_id(collection, req.params["id"])
        if record is None:
            return fail(204, "记录不存在")
        db[collection].remove(record)
        return ok()

    @route(base + "new%sDetail" % name, auth=True)
    def new_detail(req):
        record = dict(id=new_id(collection), isNewRecord="true", urls=[], **_owner(req.user))
        record.update(fresh(req.user))
        derive(record)
        db.setdefault(collection, []).append(record)
        return ok(result=dict(record, **options()))

    @route(base + "get%sDetail" % name, auth=True)
    def get_detail(req):
        record = _by_id(collection, req.params["id"])
        return ok(result=dict(_shown(record, req), **options())) if record else fail(204, "记录不存在")

    @route(base + "edit%sDetail" % name, auth=True)
    def edit_detail(req):
        data = json.loads(req.params["data"])
        record = _by_id(collection, str(data.get("id", "")))
        if record is None:
            return fail(204, "记录不存在")
        record.update({k: v for k, v in data.items() if k not in ("id", "isNewRecord", "urls")})
        record["isNewRecord"] = "false"
        derive(record)
        return ok()

    if not photos:
        return

    @route(base + "%sUploadFile" % name.lower(), auth=True)
    def upload(req):
        record = _by_id(collection, req.params["id"])
        url = save_upload(req, "file")
        if record is None or url is None:
            return fail(204, "参数不合法！")
        tempids = [int(u["tempid"]) for r in db[collection] for u in r.get("urls", [])]
        record.setdefault("urls", []).append({"tempid": str(max(tempids, default=0) + 1), "url": url})
        return ok(url=url)

    @route(base + "delete%sfile" % name, auth=True)
    def delete_file(req):
        record = _by_id(collection, req.params["id"])
        if record is None:
            return fail(204, "记录不存在")
        before = len(record.get("urls", []))
        record["urls"] = [u for u in record.get("urls", []) if u["tempid"] != req.params["tempId"]]
        return ok() if len(record["urls"]) < before else fail(204, "图片不存在")


def village(user):
    """The village of the team member with the user's phone (dwcy.cj, named in regions.py's xzqh)."""
    member = find("dwcy", dh=user["lxdh"])
    place = find("xzqh", code=member[0]["cj"]) if member else []
    return place[0]["value"] if place else ""


# party_work.py and party_reports.py: from routes_party_members import records, village
sys.modules[__name__] = sys.modules.get(__name__) or types.ModuleType(__name__)
sys.modules[__name__].records = records
sys.modules[__name__].village = village

records("Dwpx", "dwpx", lambda user: {"pxzt": "", "pxdx": "", "pxTime": "", "pxdd": "", "zjr": "", "jtrcap": ""})


# ---- team members: codes stored; names looked up in dwcy_rylb and in regions.py's xzqh (getArea) ----

def _name(collection, code):
    found = find(collection, code=code)
    return found[0]["value"] if found else ""


def _member(record):
    out = dict(record)
    out.update(rylbName=_name("dwcy_rylb", record.get("rylb")), xzName=_name("xzqh", record.get("xz")),
               cjName=_name("xzqh", record.get("cj")))
    return out


@route("djfpdwgl/getDwcyList", auth=True)
def get_dwcy_list(req):
    return ok(list=[dict(id=r["id"], xm=r["xm"], dh=r["dh"], rylb=_name("dwcy_rylb", r["rylb"]))
                    for r in db["dwcy"]])


@route("djfpdwgl/getDwcyxx", auth=True)
def get_dwcyxx(req):
    record = _by_id("dwcy", req.params["id"])
    if record is None:
        return fail(204, "记录不存在")
    return ok(result=dict(_member(record), rylbMap=db["dwcy_rylb"],
                          xzMap=[dict(code=a["code"], value=a["value"]) for a in find("xzqh", level="2")]))


@route("djfpdwgl/editDwcyxx", auth=True)
def edit_dwcyxx(req):
    data = json.loads(req.params["result"])
    record = _by_id("dwcy", str(data.get("id", "")))
    if record is None:
        return fail(204, "记录不存在")
    for key in ("csrq", "gzrq", "rdrq"):
        data[key + "Str"] = data.pop(key, record.get(key + "Str", ""))
    record.update({k: v for k, v in data.items() if k != "id"})
    return ok()

